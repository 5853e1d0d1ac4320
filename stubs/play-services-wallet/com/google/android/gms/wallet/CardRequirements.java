// Stand-in for com.google.android.gms.wallet.CardRequirements (play-services-wallet, not served): the fields its creator wallet.CardRequirementsCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;

public class CardRequirements implements Parcelable {
    public static final Parcelable.Creator<CardRequirements> CREATOR = new wallet.CardRequirementsCreator();

    public final ArrayList<Integer> integerList;
    public final boolean flagField2;
    public final boolean flagField3;
    public final int intField4;

    /**
     * A public constructor takes every value, where the library class is built through
     * CardRequirements.newBuilder().
     */
    public CardRequirements(ArrayList<Integer> integerList, boolean flagField2, boolean flagField3, int intField4) {
        this.integerList = integerList;
        this.flagField2 = flagField2;
        this.flagField3 = flagField3;
        this.intField4 = intField4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeIntegerList(dest, 1, integerList, false);
        SafeParcelWriter.writeBoolean(dest, 2, flagField2);
        SafeParcelWriter.writeBoolean(dest, 3, flagField3);
        SafeParcelWriter.writeInt(dest, 4, intField4);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
