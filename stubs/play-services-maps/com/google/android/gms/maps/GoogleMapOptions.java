// Stand-in for com.google.android.gms.maps.GoogleMapOptions (play-services-maps: served, but its field constructor is package-private and the copy's creator j.g.a.c.n.j_2 calls it, so this stand-in stays): the fields its creator j.g.a.c.n.j_2 reads and writes back.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public class GoogleMapOptions implements Parcelable {
    public final byte byteField2;
    public final byte byteField3;
    public final int intField4;
    public final CameraPosition cameraPosition;
    public final byte byteField6;
    public final byte byteField7;
    public final byte byteField8;
    public final byte byteField9;
    public final byte byteField10;
    public final byte byteField11;
    public final byte byteField12;
    public final byte byteField14;
    public final byte byteField15;
    public final Float floatField16;
    public final Float floatField17;
    public final LatLngBounds latLngBounds;
    public final byte byteField19;

    /**
     * Fields are set once in this stub; the library's GoogleMapOptions also has a no-argument
     * constructor, chained setters such as mapType and camera, and a CREATOR of its own, which
     * this class lacks.
     */
    public GoogleMapOptions(byte byteField2, byte byteField3, int intField4, CameraPosition cameraPosition, byte byteField6, byte byteField7, byte byteField8, byte byteField9, byte byteField10, byte byteField11, byte byteField12, byte byteField14, byte byteField15, Float floatField16, Float floatField17, LatLngBounds latLngBounds, byte byteField19) {
        this.byteField2 = byteField2;
        this.byteField3 = byteField3;
        this.intField4 = intField4;
        this.cameraPosition = cameraPosition;
        this.byteField6 = byteField6;
        this.byteField7 = byteField7;
        this.byteField8 = byteField8;
        this.byteField9 = byteField9;
        this.byteField10 = byteField10;
        this.byteField11 = byteField11;
        this.byteField12 = byteField12;
        this.byteField14 = byteField14;
        this.byteField15 = byteField15;
        this.floatField16 = floatField16;
        this.floatField17 = floatField17;
        this.latLngBounds = latLngBounds;
        this.byteField19 = byteField19;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeByte(dest, 2, byteField2);
        SafeParcelWriter.writeByte(dest, 3, byteField3);
        SafeParcelWriter.writeInt(dest, 4, intField4);
        SafeParcelWriter.writeParcelable(dest, 5, cameraPosition, flags, false);
        SafeParcelWriter.writeByte(dest, 6, byteField6);
        SafeParcelWriter.writeByte(dest, 7, byteField7);
        SafeParcelWriter.writeByte(dest, 8, byteField8);
        SafeParcelWriter.writeByte(dest, 9, byteField9);
        SafeParcelWriter.writeByte(dest, 10, byteField10);
        SafeParcelWriter.writeByte(dest, 11, byteField11);
        SafeParcelWriter.writeByte(dest, 12, byteField12);
        SafeParcelWriter.writeByte(dest, 14, byteField14);
        SafeParcelWriter.writeByte(dest, 15, byteField15);
        SafeParcelWriter.writeFloatObject(dest, 16, floatField16, false);
        SafeParcelWriter.writeFloatObject(dest, 17, floatField17, false);
        SafeParcelWriter.writeParcelable(dest, 18, latLngBounds, flags, false);
        SafeParcelWriter.writeByte(dest, 19, byteField19);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
