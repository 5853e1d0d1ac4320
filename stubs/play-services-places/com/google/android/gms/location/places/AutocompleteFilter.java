// Stand-in for com.google.android.gms.location.places.AutocompleteFilter (play-services-places, not served): the fields its creator j.g.a.c.m.j.j_2 reads and writes back.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;

/**
 * Unlike the library class, it declares no CREATOR, so Parcel.readParcelable cannot rebuild it.
 */
public class AutocompleteFilter implements Parcelable {
    public final int intValue;
    public final boolean flag;
    public final ArrayList<Integer> integerList;
    public final String str;

    public AutocompleteFilter(int intValue, boolean flag, ArrayList<Integer> integerList, String str) {
        this.intValue = intValue;
        this.flag = flag;
        this.integerList = integerList;
        this.str = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, flag);
        SafeParcelWriter.writeIntegerList(dest, 2, integerList, false);
        SafeParcelWriter.writeString(dest, 3, str, false);
        SafeParcelWriter.writeInt(dest, 1000, intValue);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
