// Stand-in for com.google.android.gms.location.places.internal.zzao (play-services-places, not served): the fields its creator j.g.a.c.m.j.f.l_2 reads and writes back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class zzao implements Parcelable {
    public static final Parcelable.Creator<zzao> CREATOR = new j.g.a.c.m.j.f.l_2();

    public final int intField1;
    public final int intField2;

    public zzao(int intField1, int intField2) {
        this.intField1 = intField1;
        this.intField2 = intField2;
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
        SafeParcelWriter.writeInt(dest, 2, intField2);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
