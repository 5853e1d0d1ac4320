// Stand-in for com.google.android.gms.location.places.PlaceReport (play-services-places, not served): the fields its creator j.g.a.c.m.j.h_2 reads and writes back.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Unlike the library class, it declares no CREATOR, so Parcel.readParcelable cannot rebuild it.
 */
public class PlaceReport implements Parcelable {
    public final int intValue;
    public final String firstString;
    public final String secondString;
    public final String thirdString;

    public PlaceReport(int intValue, String firstString, String secondString, String thirdString) {
        this.intValue = intValue;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, intValue);
        SafeParcelWriter.writeString(dest, 2, firstString, false);
        SafeParcelWriter.writeString(dest, 3, secondString, false);
        SafeParcelWriter.writeString(dest, 4, thirdString, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
