// Stand-in for com.google.android.gms.wallet.MaskedWallet (play-services-wallet, not served): the fields its creator wallet.MaskedWalletCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.identity.intents.model.UserAddress;

/**
 * Declares no CREATOR field, unlike the library class, which has one.
 */
public class MaskedWallet implements Parcelable {
    public final String field2;
    public final String field3;
    public final String[] field4;
    public final String field5;
    public final zzb field6;
    public final zzb field7;
    public final LoyaltyWalletObject[] loyaltyWalletObjects;
    public final OfferWalletObject[] offerWalletObjects;
    public final UserAddress field10;
    public final UserAddress field11;
    public final InstrumentInfo[] instrumentInfos;

    public MaskedWallet(String field2, String field3, String[] field4, String field5, zzb field6, zzb field7, LoyaltyWalletObject[] loyaltyWalletObjects, OfferWalletObject[] offerWalletObjects, UserAddress field10, UserAddress field11, InstrumentInfo[] instrumentInfos) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.loyaltyWalletObjects = loyaltyWalletObjects;
        this.offerWalletObjects = offerWalletObjects;
        this.field10 = field10;
        this.field11 = field11;
        this.instrumentInfos = instrumentInfos;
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
        SafeParcelWriter.writeStringArray(dest, 4, field4, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.writeParcelable(dest, 6, field6, flags, false);
        SafeParcelWriter.writeParcelable(dest, 7, field7, flags, false);
        SafeParcelWriter.writeTypedArray(dest, 8, loyaltyWalletObjects, flags, false);
        SafeParcelWriter.writeTypedArray(dest, 9, offerWalletObjects, flags, false);
        SafeParcelWriter.writeParcelable(dest, 10, field10, flags, false);
        SafeParcelWriter.writeParcelable(dest, 11, field11, flags, false);
        SafeParcelWriter.writeTypedArray(dest, 12, instrumentInfos, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
