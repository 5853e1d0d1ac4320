// Stand-in for com.google.android.gms.wallet.PaymentData (play-services-wallet, not served): the fields its creator wallet.PaymentDataCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Bundle;
import com.google.android.gms.identity.intents.model.UserAddress;

/**
 * No CREATOR field here, unlike the library class, which also offers getFromIntent and toJson that
 * this stub lacks.
 */
public class PaymentData implements Parcelable {
    public final String field1;
    public final CardInfo cardInfo;
    public final UserAddress userAddress;
    public final PaymentMethodToken paymentMethodToken;
    public final String field5;
    public final Bundle bundle;
    public final String field7;

    public PaymentData(String field1, CardInfo cardInfo, UserAddress userAddress, PaymentMethodToken paymentMethodToken, String field5, Bundle bundle, String field7) {
        this.field1 = field1;
        this.cardInfo = cardInfo;
        this.userAddress = userAddress;
        this.paymentMethodToken = paymentMethodToken;
        this.field5 = field5;
        this.bundle = bundle;
        this.field7 = field7;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, field1, false);
        SafeParcelWriter.writeParcelable(dest, 2, cardInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, userAddress, flags, false);
        SafeParcelWriter.writeParcelable(dest, 4, paymentMethodToken, flags, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.writeBundle(dest, 6, bundle, false);
        SafeParcelWriter.writeString(dest, 7, field7, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
