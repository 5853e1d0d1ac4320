// Stand-in for com.google.android.gms.internal.maps.zzf (play-services-maps: served, but its zza and GoogleMapOptions cannot take the j.g.a.c.n copy's calls (see those stand-ins), so all of this stand-in stays): turns a binder into a zze.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;

public final class zzf {
    private zzf() {}

    public static zze zzb(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        return local instanceof zze ? (zze) local : new Proxy(binder);
    }

    /**
     * Adds no calls in this stub, so a remote delegate offers nothing to invoke, unlike the
     * library's proxy.
     */
    static final class Proxy extends zza implements zze {
        Proxy(IBinder binder) {
            super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        }
    }
}
