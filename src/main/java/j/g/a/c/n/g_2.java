/*
 * Wraps the settings delegate that b.b() fetches and sends a boolean to it with transaction code
 * 8. A remote failure is rethrown wrapped in j.g.a.c.n.i.c.
 */
package j.g.a.c.n;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

import j.g.a.c.n.h.h_2;
import j.g.a.c.n.h.u_2;

public final class g_2 {
    public final h_2 a;

    public g_2(h_2 delegate) {
        this.a = delegate;
        return;
    }

    public final void a(boolean flag) {
        try {
            // For this cast to succeed, the delegate must be a u_2 proxy.
            zza delegate = (u_2) this.a;
            Parcel parcel = delegate.zza();
            zzc.writeBoolean(parcel, flag);
            delegate.zzb(8, parcel);
            return;
        } catch (RemoteException e) {
            throw new j.g.a.c.n.i.c(e);
        }
    }
}
