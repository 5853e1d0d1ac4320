// Stand-in for j.g.a.c.n.i.b (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): a marker on the map (Marker), holding its remote delegate.
package j.g.a.c.n.i;

import com.google.android.gms.internal.maps.zzt;

/**
 * Has none of the library Marker's methods; it only holds the delegate.
 */
public final class b {
    public final zzt a;

    public b(zzt delegate) {
        this.a = delegate;
    }
}
