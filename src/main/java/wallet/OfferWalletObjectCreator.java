/*
 * Rebuilds an OfferWalletObject from a Parcel read with SafeParcelReader. It reads an int at id 1,
 * strings at ids 2 and 3 and a nested CommonWalletObject at id 4, in any order, until the header's
 * end offset. Other ids are skipped.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.OfferWalletObject;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

public final class OfferWalletObjectCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        CommonWalletObject commonWalletObject = null;
        String field3 = null;
        // field1 stays 0 when id 1 is absent.
        int field1 = 0;
        // A repeated id overwrites the earlier value, so the last occurrence wins.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    commonWalletObject = SafeParcelReader.createParcelable(parcel, readInt, CommonWalletObject.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order matches ids 1 to 4, so commonWalletObject, id 4, is the last argument.
        return new OfferWalletObject(field1, field2, field3, commonWalletObject);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an all-null array of the requested length for Parcel's array readers.
        return new OfferWalletObject[i];
    }
}
