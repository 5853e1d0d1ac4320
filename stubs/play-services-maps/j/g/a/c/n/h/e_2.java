// Stand-in for j.g.a.c.n.h.e_2 (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): the remote street view panorama (IStreetViewPanoramaDelegate) interface.
package j.g.a.c.n.h;

import android.os.IInterface;

/**
 * Declares no methods, unlike the real IStreetViewPanoramaDelegate.
 */
public interface e_2 extends IInterface {
}
