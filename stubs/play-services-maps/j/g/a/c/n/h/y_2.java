// Stand-in for j.g.a.c.n.h.y_2 (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): local binder end of a cancelable camera callback (ICancelableCallback).
package j.g.a.c.n.h;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * No onTransact, so remote callbacks are never dispatched, unlike the library.
 */
public class y_2 extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
