// Stand-in for com.google.android.gms.wallet.TransactionInfo (play-services-wallet, not served): the fields its creator wallet.TransactionInfoCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class TransactionInfo implements Parcelable {
    public static final Parcelable.Creator<TransactionInfo> CREATOR = new wallet.TransactionInfoCreator();

    public final int intField1;
    public final String stringField2;
    public final String stringField3;

    public TransactionInfo(int intField1, String stringField2, String stringField3) {
        this.intField1 = intField1;
        this.stringField2 = stringField2;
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
        SafeParcelWriter.writeInt(dest, 1, intField1);
        SafeParcelWriter.writeString(dest, 2, stringField2, false);
        SafeParcelWriter.writeString(dest, 3, stringField3, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
