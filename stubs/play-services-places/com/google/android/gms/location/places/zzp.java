// Stand-in for com.google.android.gms.location.places.zzp (play-services-places, not served): the fields its creator j.g.a.c.m.j.n_2 reads and writes back.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class zzp implements Parcelable {
    public static final Parcelable.Creator<zzp> CREATOR = new j.g.a.c.m.j.n_2();

    public final String str;
    public final int intValue;

    public zzp(String str, int intValue) {
        this.str = str;
        this.intValue = intValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, intValue);
        SafeParcelWriter.writeString(dest, 2, str, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
