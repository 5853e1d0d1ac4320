// Stand-in for j.g.a.c.n.h.u_2 (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): binder proxy of h_2 (com.google.android.gms.maps.internal.IUiSettingsDelegate).
package j.g.a.c.n.h;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

/**
 * Forwards no settings calls through the binder, unlike the library proxy.
 */
public class u_2 extends zza implements h_2 {
    public u_2(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }
}
