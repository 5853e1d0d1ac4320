/*
 * Builds the intent for the Play services autocomplete screen. It adds the client version, the
 * caller's mode and a fixed origin extra, then leaves final preparation to c.
 */
package j.g.a.c.m.j.g;

import android.app.Activity;
import android.content.Intent;

public class a extends c {
    public a(int mode) {
        super("com.google.android.gms.location.places.ui.AUTOCOMPLETE");
        this.a.putExtra("gmscore_client_jar_version", com.google.android.gms.common.GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        this.a.putExtra("mode", mode);
        // origin is always 2, whatever mode the caller passes.
        this.a.putExtra("origin", 2);
        return;
    }

    @Override
    public Intent a(Activity activity)
            throws com.google.android.gms.common.GooglePlayServicesRepairableException, com.google.android.gms.common.GooglePlayServicesNotAvailableException {
        return super.a(activity);
    }
}
