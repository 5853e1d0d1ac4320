// Stand-in for j.g.a.c.n.h.h_2 (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): the remote UI settings (IUiSettingsDelegate) interface.
package j.g.a.c.n.h;

import android.os.IInterface;

/**
 * Declares no methods, unlike the real IUiSettingsDelegate.
 */
public interface h_2 extends IInterface {
}
