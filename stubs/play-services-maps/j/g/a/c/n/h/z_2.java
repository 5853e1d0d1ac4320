// Stand-in for j.g.a.c.n.h.z_2 (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): the remote maps creator (ICreator) interface.
package j.g.a.c.n.h;

import android.os.IInterface;

/**
 * Declares none of the remote creator's methods.
 */
public interface z_2 extends IInterface {
}
