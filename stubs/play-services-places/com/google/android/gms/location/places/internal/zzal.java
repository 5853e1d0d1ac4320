// Stand-in for com.google.android.gms.location.places.internal.zzal (play-services-places, not served): the fields its creator j.g.a.c.m.j.f.e_2 reads and writes back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;

public class zzal implements Parcelable {
    public static final Parcelable.Creator<zzal> CREATOR = new j.g.a.c.m.j.f.e_2();

    public final ArrayList firstList;
    public final ArrayList secondList;

    public zzal(ArrayList firstList, ArrayList secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, firstList, false);
        SafeParcelWriter.writeTypedList(dest, 2, secondList, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
