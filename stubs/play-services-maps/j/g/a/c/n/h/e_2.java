// Stand-in for j.g.a.c.n.h.e_2 (play-services-maps, not served): the remote street view panorama (IStreetViewPanoramaDelegate) interface.
package j.g.a.c.n.h;

import android.os.IInterface;

public interface e_2 extends IInterface {
}
