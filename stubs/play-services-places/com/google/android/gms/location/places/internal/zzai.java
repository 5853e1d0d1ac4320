// Stand-in for com.google.android.gms.location.places.internal.zzai (play-services-places, not served): the fields its creator j.g.a.c.m.j.f.b reads and writes back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.net.Uri;
import java.util.ArrayList;

public class zzai implements Parcelable {
    public static final Parcelable.Creator<zzai> CREATOR = new j.g.a.c.m.j.f.b();

    public final ArrayList<Integer> integerList;
    public final String str;
    public final Uri uri;
    public final float f;
    public final int intValue;

    public zzai(ArrayList<Integer> integerList, String str, Uri uri, float f, int intValue) {
        this.integerList = integerList;
        this.str = str;
        this.uri = uri;
        this.f = f;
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
        SafeParcelWriter.writeIntegerList(dest, 1, integerList, false);
        SafeParcelWriter.writeString(dest, 2, str, false);
        SafeParcelWriter.writeParcelable(dest, 3, uri, flags, false);
        SafeParcelWriter.writeFloat(dest, 4, f);
        SafeParcelWriter.writeInt(dest, 5, intValue);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
