// Stand-in for j.g.a.c.n.h.b (play-services-maps, not served): the remote map (IGoogleMapDelegate) interface.
package j.g.a.c.n.h;

import android.os.IInterface;

public interface b extends IInterface {
}
