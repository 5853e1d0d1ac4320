// Stand-in for j.g.a.c.n.h.b0 (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): binder proxy of b (com.google.android.gms.maps.internal.IGoogleMapDelegate).
package j.g.a.c.n.h;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

/**
 * Forwards no delegate calls through the binder, unlike the library proxy.
 */
public class b0 extends zza implements b {
    public b0(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }
}
