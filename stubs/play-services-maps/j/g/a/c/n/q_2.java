// Stand-in for j.g.a.c.n.q_2 (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): local binder end of the map-click listener
// (IOnMapClickListener) that j.g.a.c.n.b registers; hands each clicked point to the app's listener.
package j.g.a.c.n;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

/**
 * No onTransact, so clicks sent over the binder never reach a.
 */
public final class q_2 extends Binder implements IInterface {
    public final b.b_2 a;

    public q_2(b.b_2 listener) {
        this.a = listener;
    }

    public void a(LatLng point) {
        a.a(point);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
