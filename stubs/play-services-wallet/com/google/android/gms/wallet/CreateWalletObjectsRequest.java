// Stand-in for com.google.android.gms.wallet.CreateWalletObjectsRequest (play-services-wallet, not served): the fields its creator wallet.CreateWalletObjectsRequestCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Declares no CREATOR field, unlike the library class, which has one.
 */
public class CreateWalletObjectsRequest implements Parcelable {
    public final LoyaltyWalletObject loyaltyWalletObject;
    public final OfferWalletObject offerWalletObject;
    public final GiftCardWalletObject giftCardWalletObject;
    public final int intField5;

    public CreateWalletObjectsRequest(LoyaltyWalletObject loyaltyWalletObject, OfferWalletObject offerWalletObject, GiftCardWalletObject giftCardWalletObject, int intField5) {
        this.loyaltyWalletObject = loyaltyWalletObject;
        this.offerWalletObject = offerWalletObject;
        this.giftCardWalletObject = giftCardWalletObject;
        this.intField5 = intField5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 5, intField5);
        SafeParcelWriter.writeParcelable(dest, 5, giftCardWalletObject, flags, false);
        SafeParcelWriter.writeParcelable(dest, 5, loyaltyWalletObject, flags, false);
        SafeParcelWriter.writeParcelable(dest, 5, offerWalletObject, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
