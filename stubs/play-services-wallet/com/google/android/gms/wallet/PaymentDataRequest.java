// Stand-in for com.google.android.gms.wallet.PaymentDataRequest (play-services-wallet, not served): the fields its creator wallet.PaymentDataRequestCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;

/**
 * No CREATOR field or fromJson here, unlike the library class, which has both.
 */
public class PaymentDataRequest implements Parcelable {
    public final boolean flagField1;
    public final boolean flagField2;
    public final CardRequirements cardRequirements;
    public final boolean flagField4;
    public final ShippingAddressRequirements shippingAddressRequirements;
    public final ArrayList<Integer> integerList;
    public final PaymentMethodTokenizationParameters tokenizationParameters;
    public final TransactionInfo transactionInfo;
    public final boolean flagField9;
    public final String stringField10;

    public PaymentDataRequest(boolean flagField1, boolean flagField2, CardRequirements cardRequirements, boolean flagField4, ShippingAddressRequirements shippingAddressRequirements, ArrayList<Integer> integerList, PaymentMethodTokenizationParameters tokenizationParameters, TransactionInfo transactionInfo, boolean flagField9, String stringField10) {
        this.flagField1 = flagField1;
        this.flagField2 = flagField2;
        this.cardRequirements = cardRequirements;
        this.flagField4 = flagField4;
        this.shippingAddressRequirements = shippingAddressRequirements;
        this.integerList = integerList;
        this.tokenizationParameters = tokenizationParameters;
        this.transactionInfo = transactionInfo;
        this.flagField9 = flagField9;
        this.stringField10 = stringField10;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, flagField1);
        SafeParcelWriter.writeBoolean(dest, 2, flagField2);
        SafeParcelWriter.writeParcelable(dest, 3, cardRequirements, flags, false);
        SafeParcelWriter.writeBoolean(dest, 4, flagField4);
        SafeParcelWriter.writeParcelable(dest, 5, shippingAddressRequirements, flags, false);
        SafeParcelWriter.writeIntegerList(dest, 6, integerList, false);
        SafeParcelWriter.writeParcelable(dest, 7, tokenizationParameters, flags, false);
        SafeParcelWriter.writeParcelable(dest, 8, transactionInfo, flags, false);
        SafeParcelWriter.writeBoolean(dest, 9, flagField9);
        SafeParcelWriter.writeString(dest, 10, stringField10, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
