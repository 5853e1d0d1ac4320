/*
 * Rebuilds a GoogleMapOptions from a SafeParcelable Parcel. createFromParcel finds the object end
 * from the header, then reads tagged fields until it reaches that end. It routes each field by id
 * into a local: many single bytes, one int, two nullable Floats, and two nested parcelables
 * decoded by their own CREATORs. Finally it checks that the position matches end and passes every
 * value to the constructor. newArray returns typed arrays.
 */
package j.g.a.c.n;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class j_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        CameraPosition cameraPosition = null;
        Float floatField16 = null;
        Float floatField17 = null;
        LatLngBounds latLngBounds = null;
        // A byte field missing from the parcel stays -1, not 0, so the constructor receives -1 for
        // each id the writer left out. The int defaults to 0 and the objects to null.
        byte byteField2 = -1;
        byte byteField3 = -1;
        int intField4 = 0;
        byte byteField6 = -1;
        byte byteField7 = -1;
        byte byteField8 = -1;
        byte byteField9 = -1;
        byte byteField10 = -1;
        byte byteField11 = -1;
        byte byteField12 = -1;
        byte byteField14 = -1;
        byte byteField15 = -1;
        byte byteField19 = -1;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            // Ids 1 and 13 have no case, so like any unknown id they fall to the skip branch.
            switch ((65535 & header)) {
                case 2:
                    byteField2 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 3:
                    byteField3 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    // The nested CameraPosition is read by its own CREATOR within the length the
                    // header gives. If it is absent, the value stays null.
                    cameraPosition = SafeParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    byteField6 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 7:
                    byteField7 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 8:
                    byteField8 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 9:
                    byteField9 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 10:
                    byteField10 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 11:
                    byteField11 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 12:
                    byteField12 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 14:
                    byteField14 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 15:
                    byteField15 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 16:
                    // readFloatObject returns a boxed Float, so ids 16 and 17 stay null when
                    // absent instead of becoming 0.
                    floatField16 = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                case 17:
                    floatField17 = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                case 18:
                    latLngBounds = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                case 19:
                    byteField19 = SafeParcelReader.readByte(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field-id order: 2 through 12, then 14 through 19. A new field needs
        // both a switch case and a place in this call.
        return new GoogleMapOptions(byteField2, byteField3, intField4, cameraPosition, byteField6, byteField7, byteField8, byteField9, byteField10, byteField11, byteField12, byteField14, byteField15, floatField16, floatField17, latLngBounds, byteField19);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleMapOptions[size];
    }
}
