// Stand-in for com.google.android.gms.maps.model.CameraPosition (play-services-maps: served, but its zza and GoogleMapOptions cannot take the j.g.a.c.n copy's calls (see those stand-ins), so all of this stand-in stays): the camera that the
// map options creator reads as a nested parcel (target id 2, zoom id 3).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CameraPosition implements Parcelable {
    public static final Parcelable.Creator<CameraPosition> CREATOR = new Parcelable.Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            LatLng target = null;
            float zoom = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                int id = 0xffff & header;
                if (id == 2) {
                    target = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                } else if (id == 3) {
                    zoom = SafeParcelReader.readFloat(parcel, header);
                } else {
                    // Tilt and bearing, which the library's CameraPosition also parcels, end up
                    // here and are dropped, and writeToParcel never writes them back.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new CameraPosition(target, zoom);
        }

        @Override
        public CameraPosition[] newArray(int size) {
            return new CameraPosition[size];
        }
    };

    public final LatLng target;
    public final float zoom;

    /**
     * Accepts a null target in this stub, which the library's constructor rejects.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 2, target, flags, false);
        SafeParcelWriter.writeFloat(dest, 3, zoom);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
