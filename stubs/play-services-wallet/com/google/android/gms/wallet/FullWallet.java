// Stand-in for com.google.android.gms.wallet.FullWallet (play-services-wallet, not served): the fields its creator wallet.FullWalletCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.identity.intents.model.UserAddress;

/**
 * Declares no CREATOR field, unlike the library class, which has one.
 */
public class FullWallet implements Parcelable {
    public final String field2;
    public final String field3;
    public final zzac field4;
    public final String field5;
    public final zzb field6;
    public final zzb field7;
    public final String[] field8;
    public final UserAddress field9;
    public final UserAddress field10;
    public final InstrumentInfo[] instrumentInfos;
    public final PaymentMethodToken paymentMethodToken;

    public FullWallet(String field2, String field3, zzac field4, String field5, zzb field6, zzb field7, String[] field8, UserAddress field9, UserAddress field10, InstrumentInfo[] instrumentInfos, PaymentMethodToken paymentMethodToken) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.instrumentInfos = instrumentInfos;
        this.paymentMethodToken = paymentMethodToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, field2, false);
        SafeParcelWriter.writeString(dest, 3, field3, false);
        SafeParcelWriter.writeParcelable(dest, 4, field4, flags, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.writeParcelable(dest, 6, field6, flags, false);
        SafeParcelWriter.writeParcelable(dest, 7, field7, flags, false);
        SafeParcelWriter.writeStringArray(dest, 8, field8, false);
        SafeParcelWriter.writeParcelable(dest, 9, field9, flags, false);
        SafeParcelWriter.writeParcelable(dest, 10, field10, flags, false);
        SafeParcelWriter.writeTypedArray(dest, 11, instrumentInfos, flags, false);
        SafeParcelWriter.writeParcelable(dest, 12, paymentMethodToken, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
