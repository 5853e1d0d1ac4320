// Stand-in for com.google.android.gms.internal.maps.zze (play-services-maps: served, but its zza and GoogleMapOptions cannot take the j.g.a.c.n copy's calls (see those stand-ins), so all of this stand-in stays): a remote map delegate (com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate).
package com.google.android.gms.internal.maps;

import android.os.IInterface;

/**
 * Declares no calls, unlike the library's bitmap factory delegate.
 */
public interface zze extends IInterface {
}
