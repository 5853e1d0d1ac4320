// Stand-in for com.google.android.gms.wallet.PaymentMethodToken (play-services-wallet, not served): the fields its creator wallet.PaymentMethodTokenCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PaymentMethodToken implements Parcelable {
    public static final Parcelable.Creator<PaymentMethodToken> CREATOR = new wallet.PaymentMethodTokenCreator();

    public final int intField2;
    public final String stringField3;

    public PaymentMethodToken(int intField2, String stringField3) {
        this.intField2 = intField2;
        this.stringField3 = stringField3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, intField2);
        SafeParcelWriter.writeString(dest, 3, stringField3, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
