// Stand-in for com.google.android.gms.location.places.AddPlaceRequest (play-services-places, not served): the fields its creator j.g.a.c.m.j.i_2 reads and writes back.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.net.Uri;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;

/**
 * Unlike the library class, it declares no CREATOR, so Parcel.readParcelable cannot rebuild it.
 */
public class AddPlaceRequest implements Parcelable {
    public final String firstString;
    public final LatLng latLng;
    public final String secondString;
    public final ArrayList<Integer> integerList;
    public final String thirdString;
    public final Uri uri;

    public AddPlaceRequest(String firstString, LatLng latLng, String secondString, ArrayList<Integer> integerList, String thirdString, Uri uri) {
        this.firstString = firstString;
        this.latLng = latLng;
        this.secondString = secondString;
        this.integerList = integerList;
        this.thirdString = thirdString;
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, firstString, false);
        SafeParcelWriter.writeParcelable(dest, 2, latLng, flags, false);
        SafeParcelWriter.writeString(dest, 3, secondString, false);
        SafeParcelWriter.writeIntegerList(dest, 4, integerList, false);
        SafeParcelWriter.writeString(dest, 5, thirdString, false);
        SafeParcelWriter.writeParcelable(dest, 6, uri, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
