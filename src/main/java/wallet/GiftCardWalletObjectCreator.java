/*
 * Rebuilds a GiftCardWalletObject from a Parcel read with SafeParcelReader, by reading tagged
 * fields until the object's end offset and then passing them to the constructor. Ids 2 to 9 hold a
 * nested CommonWalletObject, five strings and two longs. Any other id is skipped. The final
 * position check makes an overrun fail instead of yielding a partial object.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.GiftCardWalletObject;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

public final class GiftCardWalletObjectCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The two long fields default to 0 rather than null, so an absent id 6 or 8 cannot be told
        // apart from a written 0.
        long field6 = 0;
        long field8 = 0;
        CommonWalletObject commonWalletObject = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field7 = null;
        String field9 = null;
        // Fields are taken in whatever order they appear, and a repeated id keeps only its last
        // value.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                case 2:
                    commonWalletObject = SafeParcelReader.createParcelable(parcel, readInt, CommonWalletObject.CREATOR);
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
                    field6 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    field8 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 9:
                    field9 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order, 2 through 9, with the longs read at ids 6 and 8 in their
        // matching positions.
        return new GiftCardWalletObject(commonWalletObject, field3, field4, field5, field6, field7, field8, field9);
    }

    @Override
    public final Object[] newArray(int i) {
        // Supplies an array of the given length for Parcel's typed-array readers; every slot
        // starts null.
        return new GiftCardWalletObject[i];
    }
}
