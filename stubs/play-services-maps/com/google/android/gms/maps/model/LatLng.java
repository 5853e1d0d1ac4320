// Stand-in for com.google.android.gms.maps.model.LatLng (play-services-maps: served, but its zza and GoogleMapOptions cannot take the j.g.a.c.n copy's calls, so all of this stand-in stays; the served LatLng also wraps longitude and clamps latitude): a point that the
// wallet and places creators read as a nested parcel (latitude under id 2, longitude under id 3).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Has no equals or hashCode, unlike the library's LatLng, so two points with the same coordinates
 * are equal only when they are the same object and don't match as map keys.
 */
public final class LatLng implements Parcelable {
    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            double latitude = 0;
            double longitude = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                int id = 0xffff & header;
                if (id == 2) {
                    latitude = SafeParcelReader.readDouble(parcel, header);
                } else if (id == 3) {
                    longitude = SafeParcelReader.readDouble(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new LatLng(latitude, longitude);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeDouble(dest, 2, latitude);
        SafeParcelWriter.writeDouble(dest, 3, longitude);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
