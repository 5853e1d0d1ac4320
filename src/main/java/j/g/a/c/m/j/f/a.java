/*
 * Rebuilds a PlaceEntity from a SafeParcel-encoded Parcel. validateObjectHeader yields the
 * object's end offset, then the loop reads one field header at a time, dispatches on its low 16
 * bits to the matching reader, and skips ids it does not know. After the loop, ensureAtEnd
 * confirms that reading stopped exactly at the end. The decoded values then go to the PlaceEntity
 * constructor in that constructor's argument order rather than in field-id order.
 */
package j.g.a.c.m.j.f;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.location.places.internal.zzai;
import com.google.android.gms.location.places.internal.zzal;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

public final class a implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end is an absolute parcel position, so reading stops there and leaves any bytes after
        // this object unread.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: null for objects and lists, 0.0f for
        // the floats, false for the flag and 0 for the int.
        String firstString = null;
        ArrayList<Integer> integerList = null;
        String fourthString = null;
        String secondString = null;
        String thirdString = null;
        ArrayList<String> stringList = null;
        LatLng latLng = null;
        LatLngBounds latLngBounds = null;
        String fifthString = null;
        Uri uri = null;
        zzal listEntity = null;
        zzai detailEntity = null;
        String sixthString = null;
        float firstFloat = 0.0f;
        boolean flag = false;
        float secondFloat = 0.0f;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            // The header int is passed whole to every reader, which uses it to find the field
            // length; only its low 16 bits name the field.
            int readInt = parcel.readInt();
            // Example: a header whose low 16 bits are 5 lands on case 5 and fills firstFloat; if
            // an id repeats, the later value overwrites the earlier one.
            switch (65535 & readInt) {
                case 1:
                    firstString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    latLng = SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
                    break;
                case 5:
                    firstFloat = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 6:
                    latLngBounds = SafeParcelReader.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                    break;
                case 7:
                    fifthString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 9:
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 10:
                    secondFloat = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 11:
                    intValue = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    secondString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 15:
                    thirdString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 17:
                    stringList = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 19:
                    fourthString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 20:
                    integerList = SafeParcelReader.createIntegerList(parcel, readInt);
                    break;
                case 21:
                    listEntity = SafeParcelReader.createParcelable(parcel, readInt, zzal.CREATOR);
                    break;
                case 22:
                    detailEntity = SafeParcelReader.createParcelable(parcel, readInt, zzai.CREATOR);
                    break;
                case 23:
                    sixthString = SafeParcelReader.createString(parcel, readInt);
                    break;
                // Ids 2, 3, 12, 13, 16, 18 and any others not listed are skipped by their length,
                // so unrecognised fields are stepped over instead of derailing the loop.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from id order: integerList (id 20) is second and firstFloat (id
        // 5) is eighth, so reorder with care.
        return new PlaceEntity(firstString, integerList, fourthString, secondString, thirdString, stringList, latLng, firstFloat, latLngBounds, fifthString, uri, flag, secondFloat, intValue, listEntity, detailEntity, sixthString);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PlaceEntity[i];
    }
}
