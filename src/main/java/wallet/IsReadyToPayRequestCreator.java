/*
 * Rebuilds an IsReadyToPayRequest from a Parcel read with SafeParcelReader. The loop reads tagged
 * fields until the end offset: two integer lists, three strings and a boolean, at ids 2 and 4 to
 * 8. There is no case for id 3, so such a field is skipped like any unknown id rather than failing
 * the read.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.IsReadyToPayRequest;

import java.util.ArrayList;

public final class IsReadyToPayRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both lists stay null, not empty, when their ids are absent, so the constructor receives
        // null for a missing list.
        ArrayList<Integer> field2 = null;
        String field4 = null;
        String field5 = null;
        ArrayList<Integer> field6 = null;
        // Without id 7 the flag is false.
        boolean field7 = false;
        String field8 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                case 2:
                    field2 = SafeParcelReader.createIntegerList(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.createIntegerList(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // The loop only exits once the position reaches or passes end, so this fails when a field
        // read ran past the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the values in id order, with id 3 left out.
        return new IsReadyToPayRequest(field2, field4, field5, field6, field7, field8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IsReadyToPayRequest[i];
    }
}
