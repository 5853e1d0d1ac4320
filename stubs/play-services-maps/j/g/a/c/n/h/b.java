// Stand-in for j.g.a.c.n.h.b (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): the remote map (IGoogleMapDelegate) interface.
package j.g.a.c.n.h;

import android.os.IInterface;

/**
 * Declares no methods, unlike the real IGoogleMapDelegate.
 */
public interface b extends IInterface {
}
