// Stand-in for com.google.android.gms.location.places.internal.zzc (play-services-places, not served): the fields its creator j.g.a.c.m.j.f.j_2 reads and writes back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;

/**
 * Unlike the library class, it declares no CREATOR, so Parcel.readParcelable cannot rebuild it.
 */
public class zzc implements Parcelable {
    public final String stringField2;
    public final ArrayList<Integer> intListField3;
    public final int intField5;
    public final String stringField1;
    public final ArrayList listField4;
    public final String stringField6;
    public final ArrayList listField7;
    public final String stringField8;
    public final ArrayList listField9;

    public zzc(String stringField2, ArrayList<Integer> intListField3, int intField5, String stringField1, ArrayList listField4, String stringField6, ArrayList listField7, String stringField8, ArrayList listField9) {
        this.stringField2 = stringField2;
        this.intListField3 = intListField3;
        this.intField5 = intField5;
        this.stringField1 = stringField1;
        this.listField4 = listField4;
        this.stringField6 = stringField6;
        this.listField7 = listField7;
        this.stringField8 = stringField8;
        this.listField9 = listField9;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, stringField1, false);
        SafeParcelWriter.writeString(dest, 2, stringField2, false);
        SafeParcelWriter.writeIntegerList(dest, 3, intListField3, false);
        SafeParcelWriter.writeTypedList(dest, 4, listField4, false);
        SafeParcelWriter.writeInt(dest, 5, intField5);
        SafeParcelWriter.writeString(dest, 6, stringField6, false);
        SafeParcelWriter.writeTypedList(dest, 7, listField7, false);
        SafeParcelWriter.writeString(dest, 8, stringField8, false);
        SafeParcelWriter.writeTypedList(dest, 9, listField9, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
