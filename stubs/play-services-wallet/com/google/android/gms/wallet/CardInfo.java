// Stand-in for com.google.android.gms.wallet.CardInfo (play-services-wallet, not served): the fields its creator wallet.CardInfoCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.identity.intents.model.UserAddress;

/**
 * Exposes its values as public fields set by a public constructor, where the library class offers
 * getters such as getCardNetwork.
 */
public class CardInfo implements Parcelable {
    public static final Parcelable.Creator<CardInfo> CREATOR = new wallet.CardInfoCreator();

    public final String stringField1;
    public final String stringField2;
    public final String stringField3;
    public final int intField4;
    public final UserAddress address;

    public CardInfo(String stringField1, String stringField2, String stringField3, int intField4, UserAddress address) {
        this.stringField1 = stringField1;
        this.stringField2 = stringField2;
        this.stringField3 = stringField3;
        this.intField4 = intField4;
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, stringField1, false);
        SafeParcelWriter.writeString(dest, 2, stringField2, false);
        SafeParcelWriter.writeString(dest, 3, stringField3, false);
        SafeParcelWriter.writeInt(dest, 4, intField4);
        SafeParcelWriter.writeParcelable(dest, 5, address, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
