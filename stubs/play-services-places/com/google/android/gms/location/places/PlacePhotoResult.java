// Stand-in for com.google.android.gms.location.places.PlacePhotoResult (play-services-places, not served): the fields its creator j.g.a.c.m.j.m_2 reads and writes back.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;

/**
 * Unlike the library class, it declares no CREATOR, so Parcel.readParcelable cannot rebuild it.
 */
public class PlacePhotoResult implements Parcelable {
    public final Status status;
    public final BitmapTeleporter bitmapTeleporter;

    public PlacePhotoResult(Status status, BitmapTeleporter bitmapTeleporter) {
        this.status = status;
        this.bitmapTeleporter = bitmapTeleporter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, status, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, bitmapTeleporter, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
