// Stand-in for com.google.android.gms.location.places.internal.zzak (play-services-places, not served): the fields its creator j.g.a.c.m.j.f.c reads and writes back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Unlike the library class, it declares no CREATOR, so Parcel.readParcelable cannot rebuild it.
 */
public class zzak implements Parcelable {
    public final PlaceEntity placeEntity;
    public final float f;

    public zzak(PlaceEntity placeEntity, float f) {
        this.placeEntity = placeEntity;
        this.f = f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, placeEntity, flags, false);
        SafeParcelWriter.writeFloat(dest, 2, f);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
