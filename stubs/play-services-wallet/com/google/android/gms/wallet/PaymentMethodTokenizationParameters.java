// Stand-in for com.google.android.gms.wallet.PaymentMethodTokenizationParameters (play-services-wallet, not served): the fields its creator wallet.PaymentMethodTokenizationParametersCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Bundle;

public class PaymentMethodTokenizationParameters implements Parcelable {
    public static final Parcelable.Creator<PaymentMethodTokenizationParameters> CREATOR = new wallet.PaymentMethodTokenizationParametersCreator();

    public final int intField2;
    public final Bundle bundle;

    public PaymentMethodTokenizationParameters(int intField2, Bundle bundle) {
        this.intField2 = intField2;
        this.bundle = bundle;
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
        SafeParcelWriter.writeBundle(dest, 3, bundle, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
