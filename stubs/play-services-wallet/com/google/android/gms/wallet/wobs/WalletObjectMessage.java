// Stand-in for com.google.android.gms.wallet.wobs.WalletObjectMessage (play-services-wallet, not served): the fields its creator j.g.a.c.w.e.j_2 reads and writes back.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class WalletObjectMessage implements Parcelable {
    public static final Parcelable.Creator<WalletObjectMessage> CREATOR = new j.g.a.c.w.e.j_2();

    public final String field2;
    public final String field3;
    public final TimeInterval timeInterval;
    public final UriData field5;
    public final UriData field6;

    public WalletObjectMessage(String field2, String field3, TimeInterval timeInterval, UriData field5, UriData field6) {
        this.field2 = field2;
        this.field3 = field3;
        this.timeInterval = timeInterval;
        this.field5 = field5;
        this.field6 = field6;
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
        SafeParcelWriter.writeParcelable(dest, 4, timeInterval, flags, false);
        SafeParcelWriter.writeParcelable(dest, 5, field5, flags, false);
        SafeParcelWriter.writeParcelable(dest, 6, field6, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
