// Stand-in for com.google.android.gms.wallet.OfferWalletObject (play-services-wallet, not served): the fields its creator wallet.OfferWalletObjectCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

public class OfferWalletObject implements Parcelable {
    public static final Parcelable.Creator<OfferWalletObject> CREATOR = new wallet.OfferWalletObjectCreator();

    public final int field1;
    public final String field2;
    public final String field3;
    public final CommonWalletObject commonWalletObject;

    public OfferWalletObject(int field1, String field2, String field3, CommonWalletObject commonWalletObject) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.commonWalletObject = commonWalletObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, field1);
        SafeParcelWriter.writeString(dest, 2, field2, false);
        SafeParcelWriter.writeString(dest, 3, field3, false);
        SafeParcelWriter.writeParcelable(dest, 4, commonWalletObject, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
