// Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps: served, but its zza and GoogleMapOptions cannot take the j.g.a.c.n copy's calls (see those stand-ins), so all of this stand-in stays): where a new marker
// goes, sent with the add-marker call of j.g.a.c.n.b.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Only a position, as a public field; the library also sends title, icon and more through chained
 * setters.
 */
public final class MarkerOptions implements Parcelable {
    public LatLng position;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 2, position, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
