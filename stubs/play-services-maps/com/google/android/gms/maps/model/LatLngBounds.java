// Stand-in for com.google.android.gms.maps.model.LatLngBounds (play-services-maps: served, but its zza and GoogleMapOptions cannot take the j.g.a.c.n copy's calls, so all of this stand-in stays; the served LatLngBounds also refuses a missing or inverted corner): two corners that
// the places creators read as a nested parcel and the place picker puts in its intent (southwest id 2, northeast id 3).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Offers only the two corners; the library's LatLngBounds also has a builder, contains, including,
 * getCenter and equals, so here two bounds with the same corners are not equal.
 */
public final class LatLngBounds implements SafeParcelable {
    public static final Parcelable.Creator<LatLngBounds> CREATOR = new Parcelable.Creator<LatLngBounds>() {
        @Override
        public LatLngBounds createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            LatLng southwest = null;
            LatLng northeast = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                int id = 0xffff & header;
                if (id == 2) {
                    southwest = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                } else if (id == 3) {
                    northeast = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new LatLngBounds(southwest, northeast);
        }

        @Override
        public LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    };

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 2, southwest, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, northeast, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
