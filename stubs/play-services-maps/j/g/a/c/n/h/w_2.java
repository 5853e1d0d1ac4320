// Stand-in for j.g.a.c.n.h.w_2 (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): finds the maps creator in Play services, which this machine has not.
package j.g.a.c.n.h;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class w_2 {
    private w_2() {}

    public static z_2 a(Context context) throws GooglePlayServicesNotAvailableException {
        // Always throws here; the library throws only when Play services are unusable.
        throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
    }
}
