// Stand-in for com.google.android.gms.internal.maps.zzu (play-services-maps: served, but its zza and GoogleMapOptions cannot take the j.g.a.c.n copy's calls (see those stand-ins), so all of this stand-in stays): turns a binder into a zzt.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;

public final class zzu {
    private zzu() {}

    public static zzt zzg(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        return local instanceof zzt ? (zzt) local : new Proxy(binder);
    }

    /**
     * Adds no calls in this stub, so a remote marker offers nothing to invoke, unlike the
     * library's proxy.
     */
    static final class Proxy extends zza implements zzt {
        Proxy(IBinder binder) {
            super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
        }
    }
}
