/*
 * Wraps each delegate passed to a in a new f_2 and passes it to the stored e_2 callback.
 */
package j.g.a.c.n;

import android.os.RemoteException;

public final class m_2 extends j.g.a.c.n.h.q_2 {
    public final e_2 a;

    public m_2(e_2 callback) {
        this.a = callback;
        return;
    }

    @Override
    public final void a(j.g.a.c.n.h.e_2 delegate)
            throws RemoteException {
        this.a.a(new f_2(delegate));
        return;
    }
}
