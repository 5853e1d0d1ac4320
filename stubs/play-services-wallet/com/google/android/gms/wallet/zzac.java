// Stand-in for com.google.android.gms.wallet.zzac (play-services-wallet, not served): the fields its creator wallet.ShippingInfoCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class zzac implements Parcelable {
    public static final Parcelable.Creator<zzac> CREATOR = new wallet.ShippingInfoCreator();

    public final String stringField2;
    public final String stringField3;
    public final int intField4;
    public final int intField5;

    public zzac(String stringField2, String stringField3, int intField4, int intField5) {
        this.stringField2 = stringField2;
        this.stringField3 = stringField3;
        this.intField4 = intField4;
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
        SafeParcelWriter.writeString(dest, 2, stringField2, false);
        SafeParcelWriter.writeString(dest, 3, stringField3, false);
        SafeParcelWriter.writeInt(dest, 4, intField4);
        SafeParcelWriter.writeInt(dest, 5, intField5);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
