// Stand-in for com.google.android.gms.location.places.internal.zzan (play-services-places, not served): the fields its creator j.g.a.c.m.j.f.k_2 reads and writes back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;

public class zzan implements Parcelable {
    public static final Parcelable.Creator<zzan> CREATOR = new j.g.a.c.m.j.f.k_2();

    public final int intField1;
    public final int intField2;
    public final int intField3;
    public final int intField4;
    public final int intField5;
    public final int intField6;
    public final ArrayList listField7;

    public zzan(int intField1, int intField2, int intField3, int intField4, int intField5, int intField6, ArrayList listField7) {
        this.intField1 = intField1;
        this.intField2 = intField2;
        this.intField3 = intField3;
        this.intField4 = intField4;
        this.intField5 = intField5;
        this.intField6 = intField6;
        this.listField7 = listField7;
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
        SafeParcelWriter.writeInt(dest, 3, intField3);
        SafeParcelWriter.writeInt(dest, 4, intField4);
        SafeParcelWriter.writeInt(dest, 5, intField5);
        SafeParcelWriter.writeInt(dest, 6, intField6);
        SafeParcelWriter.writeTypedList(dest, 7, listField7, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
