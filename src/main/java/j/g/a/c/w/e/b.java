/*
 * Rebuilds a CommonWalletObject from a Parcel in the SafeParcel format. createFromParcel reads the
 * object header to find where the object ends, then loops over tagged fields, sends each field id
 * to the matching SafeParcelReader call, and keeps each value in a local. Unknown ids are skipped.
 * When the end is reached it checks the position and passes all nineteen locals to the
 * constructor, and newArray supplies typed arrays.
 */
package j.g.a.c.w.e;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.CommonWalletObject;
import com.google.android.gms.wallet.wobs.LabelValueRow;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;

import java.util.ArrayList;

public final class b implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readSize is the absolute end offset of this object in the parcel, so the loop compares
        // dataPosition against it, not against a length.
        int readSize = SafeParcelReader.validateObjectHeader(parcel);
        // List fields start as empty lists, so a parcel that omits id 11, 13, 16, 18, 19 or 20
        // still hands the constructor a list. A field that is present replaces the list.
        ArrayList field11 = new ArrayList<>();
        ArrayList field13 = new ArrayList<>();
        ArrayList field16 = new ArrayList<>();
        ArrayList field18 = new ArrayList<>();
        ArrayList field19 = new ArrayList<>();
        ArrayList field20 = new ArrayList<>();
        // Fields absent from the parcel keep these defaults: null for the strings and the
        // interval, 0 for field10 and false for field17.
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        TimeInterval timeInterval = null;
        String field14 = null;
        String field15 = null;
        int field10 = 0;
        boolean field17 = false;
        // Each pass reads one field header and lets the chosen reader consume that field's body.
        // Fields may come in any order, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < readSize) {
            int readInt = parcel.readInt();
            // the field id is the low 16 bits of the header
            switch (65535 & readInt) {
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    field9 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    field10 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 11:
                    field11 = SafeParcelReader.createTypedList(parcel, readInt, WalletObjectMessage.CREATOR);
                    break;
                case 12:
                    timeInterval = SafeParcelReader.createParcelable(parcel, readInt, TimeInterval.CREATOR);
                    break;
                case 13:
                    field13 = SafeParcelReader.createTypedList(parcel, readInt, LatLng.CREATOR);
                    break;
                case 14:
                    field14 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 15:
                    field15 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 16:
                    field16 = SafeParcelReader.createTypedList(parcel, readInt, LabelValueRow.CREATOR);
                    break;
                case 17:
                    field17 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 18:
                    // Ids 18 and 20 both decode UriData lists into separate arguments, so swapping
                    // these two cases would still compile but would swap the lists.
                    field18 = SafeParcelReader.createTypedList(parcel, readInt, UriData.CREATOR);
                    break;
                case 19:
                    field19 = SafeParcelReader.createTypedList(parcel, readInt, TextModuleData.CREATOR);
                    break;
                case 20:
                    field20 = SafeParcelReader.createTypedList(parcel, readInt, UriData.CREATOR);
                    break;
                default:
                    // Id 1 and any id above 20 are skipped by their header size, so extra fields
                    // do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at readSize, so a field that overran the object end
        // fails here rather than returning a partly read object.
        SafeParcelReader.ensureAtEnd(parcel, readSize);
        // Arguments follow field-id order 2 through 20, with timeInterval standing for id 12.
        return new CommonWalletObject(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, timeInterval, field13, field14, field15, field16, field17, field18, field19, field20);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CommonWalletObject[size];
    }
}
