// Stand-in for j.g.a.c.n.h.a (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): the remote camera update factory (ICameraUpdateFactoryDelegate) interface.
package j.g.a.c.n.h;

import android.os.IInterface;

/**
 * Empty, unlike the library's camera update factory delegate.
 */
public interface a extends IInterface {
}
