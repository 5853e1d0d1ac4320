/*
 * Rebuilds a PaymentData from a Parcel read with SafeParcelReader. Ids 1 to 7 hold strings, nested
 * CardInfo, UserAddress and PaymentMethodToken objects, and a Bundle. Each field is read when its
 * header is reached, until the end offset, and any other id is skipped. After the end check the
 * seven values go to the constructor in id order.
 */
package wallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.wallet.CardInfo;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentMethodToken;

public final class PaymentDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every local is a reference left null when its id does not appear in the parcel.
        String field1 = null;
        CardInfo cardInfo = null;
        UserAddress userAddress = null;
        PaymentMethodToken paymentMethodToken = null;
        String field5 = null;
        Bundle bundle = null;
        String field7 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    cardInfo = SafeParcelReader.createParcelable(parcel, readInt, CardInfo.CREATOR);
                    break;
                case 3:
                    userAddress = SafeParcelReader.createParcelable(parcel, readInt, UserAddress.CREATOR);
                    break;
                case 4:
                    paymentMethodToken = SafeParcelReader.createParcelable(parcel, readInt, PaymentMethodToken.CREATOR);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    // Unlike the nested objects above, the Bundle goes through createBundle
                    // instead of a CREATOR.
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails if the last field read ran past end, so no PaymentData is built from an overrun
        // parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PaymentData(field1, cardInfo, userAddress, paymentMethodToken, field5, bundle, field7);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the given length with all slots null.
        return new PaymentData[i];
    }
}
