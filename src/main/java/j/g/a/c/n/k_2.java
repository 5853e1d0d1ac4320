/*
 * When a is called with a delegate, wraps it in a new b and passes that to the stored d callback.
 */
package j.g.a.c.n;

import android.os.RemoteException;

public final class k_2 extends j.g.a.c.n.h.n_2 {
    public final d a;

    public k_2(d callback) {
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
