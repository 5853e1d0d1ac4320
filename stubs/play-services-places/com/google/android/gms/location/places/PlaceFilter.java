// Stand-in for com.google.android.gms.location.places.PlaceFilter (play-services-places, not served): the fields its creator j.g.a.c.m.j.k_2 reads and writes back.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;

/**
 * Unlike the library class, it declares no CREATOR, so Parcel.readParcelable cannot rebuild it.
 */
public class PlaceFilter implements Parcelable {
    public final ArrayList<Integer> integerList;
    public final boolean flag;
    public final ArrayList<String> stringList;
    public final ArrayList typedList;

    public PlaceFilter(ArrayList<Integer> integerList, boolean flag, ArrayList<String> stringList, ArrayList typedList) {
        this.integerList = integerList;
        this.flag = flag;
        this.stringList = stringList;
        this.typedList = typedList;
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
        SafeParcelWriter.writeBoolean(dest, 3, flag);
        SafeParcelWriter.writeTypedList(dest, 4, typedList, false);
        SafeParcelWriter.writeStringList(dest, 6, stringList, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
