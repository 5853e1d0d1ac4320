// Stand-in for com.google.android.gms.location.places.internal.zzb (play-services-places, not served): the fields its creator j.g.a.c.m.j.f.h_2 reads and writes back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class zzb implements Parcelable {
    public static final Parcelable.Creator<zzb> CREATOR = new j.g.a.c.m.j.f.h_2();

    public final int firstInt;
    public final int secondInt;

    public zzb(int firstInt, int secondInt) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, firstInt);
        SafeParcelWriter.writeInt(dest, 2, secondInt);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
