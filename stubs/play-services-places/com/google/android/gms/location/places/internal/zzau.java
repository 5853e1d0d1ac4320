// Stand-in for com.google.android.gms.location.places.internal.zzau (play-services-places, not served): the fields its creator j.g.a.c.m.j.f.g_2 reads and writes back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Unlike the library class, it declares no CREATOR, so Parcel.readParcelable cannot rebuild it.
 */
public class zzau implements Parcelable {
    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final String fourthString;
    public final int firstInt;
    public final int secondInt;

    public zzau(String firstString, String secondString, String thirdString, String fourthString, int firstInt, int secondInt) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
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
        SafeParcelWriter.writeInt(dest, 7, firstInt);
        SafeParcelWriter.writeInt(dest, 7, secondInt);
        SafeParcelWriter.writeString(dest, 7, firstString, false);
        SafeParcelWriter.writeString(dest, 7, fourthString, false);
        SafeParcelWriter.writeString(dest, 7, secondString, false);
        SafeParcelWriter.writeString(dest, 7, thirdString, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
