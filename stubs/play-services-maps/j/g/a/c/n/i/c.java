// Stand-in for j.g.a.c.n.i.c (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): a failed remote map call, unchecked (RuntimeRemoteException).
package j.g.a.c.n.i;

import android.os.RemoteException;

public final class c extends RuntimeException {
    public c(RemoteException cause) {
        super(cause);
    }
}
