// Stand-in for j.g.a.c.n.h.a (play-services-maps, not served): the remote camera update factory (ICameraUpdateFactoryDelegate) interface.
package j.g.a.c.n.h;

import android.os.IInterface;

public interface a extends IInterface {
}
