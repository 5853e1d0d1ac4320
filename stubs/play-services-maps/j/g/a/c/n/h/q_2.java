// Stand-in for j.g.a.c.n.h.q_2 (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): local binder end of a panorama-ready callback (IOnStreetViewPanoramaReadyCallback).
package j.g.a.c.n.h;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Lacks onTransact, so binder calls never reach a, unlike the library stub.
 */
public abstract class q_2 extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void a(e_2 panorama) throws RemoteException;
}
