/*
 * Performs one-time setup of shared remote delegates while holding the class lock. It obtains a
 * creator for the context and stores two values from it in g_4 and h of j.g.a.c.e.l.w.b. It then
 * sets flag a, so later calls return 0 at once.
 */
package j.g.a.c.n;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzf;

import j.g.a.c.n.h.a0_2;
import j.g.a.c.n.h.w_2;
import j.g.a.c.n.h.z_2;

public final class c {
    public static boolean a;

    // Runs the setup once; returns 0 on success or the error code of the failed lookup
    public static int a(Context context) {
        // Holding the class lock means that concurrent first calls run the setup only once.
        synchronized (c.class) {
            com.google.android.gms.common.internal.Preconditions.checkNotNull((Object) context, (Object) "Context is null");
            if (c.a) {
                return 0;
            }
            z_2 creator;
            try {
                creator = w_2.a(context);
            } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
                // When w_2.a throws the not-available exception, its error code is returned and a
                // stays false, so a later call tries again.
                return e.errorCode;
            }
            a0_2 creatorImpl = (a0_2) creator;
            try {
                j.g.a.c.n.h.a initDelegate = creatorImpl.b();
                com.google.android.gms.common.internal.Preconditions.checkNotNull(initDelegate);
                j.g.a.c.e.l.w.b.g_4 = initDelegate;
                Parcel reply = creatorImpl.zza(5, creatorImpl.zza());
                zze binderDelegate = zzf.zzb(reply.readStrongBinder());
                reply.recycle();
                // h is assigned only while it is still null, so an earlier value is kept. g_4 is
                // overwritten on each run that gets this far.
                if (j.g.a.c.e.l.w.b.h == null) {
                    com.google.android.gms.common.internal.Preconditions.checkNotNull(binderDelegate);
                    j.g.a.c.e.l.w.b.h = binderDelegate;
                }
            } catch (RemoteException e) {
                // A RemoteException leaves a false and escapes wrapped, unlike the not-available
                // case, which returns a code.
                throw new j.g.a.c.n.i.c(e);
            }
            c.a = true;
            return 0;
        }
    }
}
