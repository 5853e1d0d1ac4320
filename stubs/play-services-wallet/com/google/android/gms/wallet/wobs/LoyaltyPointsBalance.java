// Stand-in for com.google.android.gms.wallet.wobs.LoyaltyPointsBalance (play-services-wallet, not served): the fields its creator j.g.a.c.w.e.f_2 reads and writes back.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class LoyaltyPointsBalance implements Parcelable {
    public static final Parcelable.Creator<LoyaltyPointsBalance> CREATOR = new j.g.a.c.w.e.f_2();

    public final int field2;
    public final String field3;
    public final double field4;
    public final String field5;
    public final long field6;
    public final int field7;

    public LoyaltyPointsBalance(int field2, String field3, double field4, String field5, long field6, int field7) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, field2);
        SafeParcelWriter.writeString(dest, 3, field3, false);
        SafeParcelWriter.writeDouble(dest, 4, field4);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.writeLong(dest, 6, field6);
        SafeParcelWriter.writeInt(dest, 7, field7);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
