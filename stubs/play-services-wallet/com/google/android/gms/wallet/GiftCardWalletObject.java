// Stand-in for com.google.android.gms.wallet.GiftCardWalletObject (play-services-wallet, not served): the fields its creator wallet.GiftCardWalletObjectCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

public class GiftCardWalletObject implements Parcelable {
    public static final Parcelable.Creator<GiftCardWalletObject> CREATOR = new wallet.GiftCardWalletObjectCreator();

    public final CommonWalletObject commonWalletObject;
    public final String field3;
    public final String field4;
    public final String field5;
    public final long field6;
    public final String field7;
    public final long field8;
    public final String field9;

    public GiftCardWalletObject(CommonWalletObject commonWalletObject, String field3, String field4, String field5, long field6, String field7, long field8, String field9) {
        this.commonWalletObject = commonWalletObject;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 2, commonWalletObject, flags, false);
        SafeParcelWriter.writeString(dest, 3, field3, false);
        SafeParcelWriter.writeString(dest, 4, field4, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.writeLong(dest, 6, field6);
        SafeParcelWriter.writeString(dest, 7, field7, false);
        SafeParcelWriter.writeLong(dest, 8, field8);
        SafeParcelWriter.writeString(dest, 9, field9, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
