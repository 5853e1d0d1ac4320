// Stand-in for com.google.android.gms.wallet.wobs.TimeInterval (play-services-wallet, not served): the fields its creator j.g.a.c.w.e.h_2 reads and writes back.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class TimeInterval implements Parcelable {
    public static final Parcelable.Creator<TimeInterval> CREATOR = new j.g.a.c.w.e.h_2();

    public final long start;
    public final long end;

    public TimeInterval(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 2, start);
        SafeParcelWriter.writeLong(dest, 3, end);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
