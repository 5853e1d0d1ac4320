// Stand-in for com.google.android.gms.wallet.wobs.LoyaltyPoints (play-services-wallet, not served): the fields its creator j.g.a.c.w.e.e_2 reads and writes back.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class LoyaltyPoints implements Parcelable {
    public static final Parcelable.Creator<LoyaltyPoints> CREATOR = new j.g.a.c.w.e.e_2();

    public final String field2;
    public final LoyaltyPointsBalance loyaltyPointsBalance;
    public final TimeInterval timeInterval;

    public LoyaltyPoints(String field2, LoyaltyPointsBalance loyaltyPointsBalance, TimeInterval timeInterval) {
        this.field2 = field2;
        this.loyaltyPointsBalance = loyaltyPointsBalance;
        this.timeInterval = timeInterval;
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
        SafeParcelWriter.writeParcelable(dest, 3, loyaltyPointsBalance, flags, false);
        SafeParcelWriter.writeParcelable(dest, 5, timeInterval, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
