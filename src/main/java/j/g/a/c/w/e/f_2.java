/*
 * Rebuilds a LoyaltyPointsBalance from a Parcel by reading tagged ids 2 through 7, with the reader
 * chosen by type: ints for ids 2 and 7, strings for ids 3 and 5, a double for id 4 and a long for
 * id 6. Other ids are skipped.
 */
package j.g.a.c.w.e;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.LoyaltyPointsBalance;

public final class f_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readSize = SafeParcelReader.validateObjectHeader(parcel);
        String field3 = null;
        String field5 = null;
        double field4 = 0.0d;
        long field6 = 0;
        int field2 = 0;
        // field7 defaults to -1, so a parcel without id 7 yields -1, while absent ids 2, 4 and 6
        // yield 0 and absent strings yield null.
        int field7 = -1;
        while (parcel.dataPosition() < readSize) {
            int readInt = parcel.readInt();
            // the field id is the low 16 bits of the header
            switch (65535 & readInt) {
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readSize);
        // Arguments follow id order 2 to 7. Swapping the two ints or the two strings here would
        // still compile but would mix up the fields.
        return new LoyaltyPointsBalance(field2, field3, field4, field5, field6, field7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LoyaltyPointsBalance[size];
    }
}
