// Stand-in for com.google.android.gms.location.places.internal.PlaceEntity (play-services-places, not served): the fields its creator j.g.a.c.m.j.f.a reads and writes back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.net.Uri;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.ArrayList;

public class PlaceEntity implements Parcelable {
    public static final Parcelable.Creator<PlaceEntity> CREATOR = new j.g.a.c.m.j.f.a();

    public final String firstString;
    public final ArrayList<Integer> integerList;
    public final String fourthString;
    public final String secondString;
    public final String thirdString;
    public final ArrayList<String> stringList;
    public final LatLng latLng;
    public final float firstFloat;
    public final LatLngBounds latLngBounds;
    public final String fifthString;
    public final Uri uri;
    public final boolean flag;
    public final float secondFloat;
    public final int intValue;
    public final zzal listEntity;
    public final zzai detailEntity;
    public final String sixthString;

    public PlaceEntity(String firstString, ArrayList<Integer> integerList, String fourthString, String secondString, String thirdString, ArrayList<String> stringList, LatLng latLng, float firstFloat, LatLngBounds latLngBounds, String fifthString, Uri uri, boolean flag, float secondFloat, int intValue, zzal listEntity, zzai detailEntity, String sixthString) {
        this.firstString = firstString;
        this.integerList = integerList;
        this.fourthString = fourthString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.stringList = stringList;
        this.latLng = latLng;
        this.firstFloat = firstFloat;
        this.latLngBounds = latLngBounds;
        this.fifthString = fifthString;
        this.uri = uri;
        this.flag = flag;
        this.secondFloat = secondFloat;
        this.intValue = intValue;
        this.listEntity = listEntity;
        this.detailEntity = detailEntity;
        this.sixthString = sixthString;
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
        SafeParcelWriter.writeParcelable(dest, 4, latLng, flags, false);
        SafeParcelWriter.writeFloat(dest, 5, firstFloat);
        SafeParcelWriter.writeParcelable(dest, 6, latLngBounds, flags, false);
        SafeParcelWriter.writeString(dest, 7, fifthString, false);
        SafeParcelWriter.writeParcelable(dest, 8, uri, flags, false);
        SafeParcelWriter.writeBoolean(dest, 9, flag);
        SafeParcelWriter.writeFloat(dest, 10, secondFloat);
        SafeParcelWriter.writeInt(dest, 11, intValue);
        SafeParcelWriter.writeString(dest, 14, secondString, false);
        SafeParcelWriter.writeString(dest, 15, thirdString, false);
        SafeParcelWriter.writeStringList(dest, 17, stringList, false);
        SafeParcelWriter.writeString(dest, 19, fourthString, false);
        SafeParcelWriter.writeIntegerList(dest, 20, integerList, false);
        SafeParcelWriter.writeParcelable(dest, 21, listEntity, flags, false);
        SafeParcelWriter.writeParcelable(dest, 22, detailEntity, flags, false);
        SafeParcelWriter.writeString(dest, 23, sixthString, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
