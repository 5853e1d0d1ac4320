/*
 * Behaves the same as k_2: each delegate passed to a is wrapped in a new b and given to the stored
 * d callback.
 */
package j.g.a.c.n;

import android.os.RemoteException;

public final class l_2 extends j.g.a.c.n.h.n_2 {
    public final d a;

    public l_2(d callback) {
        this.a = callback;
        return;
    }

    @Override
    public final void a(j.g.a.c.n.h.b delegate)
            throws RemoteException {
        this.a.a(new b(delegate));
        return;
    }
}
