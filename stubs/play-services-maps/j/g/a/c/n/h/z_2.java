// Stand-in for j.g.a.c.n.h.z_2 (play-services-maps, not served): the remote maps creator (ICreator) interface.
package j.g.a.c.n.h;

import android.os.IInterface;

public interface z_2 extends IInterface {
}
