/*
 * Builds the Play services place-picker intent on top of c and can carry an optional bounds extra.
 * Callers may set bounds with a(LatLngBounds), then call a(Activity) to get the finished intent.
 */
package j.g.a.c.m.j.g;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.common.internal.Preconditions;

public class b extends c {
    public b() {
        super("com.google.android.gms.location.places.ui.PICK_PLACE");
        this.a.putExtra("gmscore_client_jar_version", com.google.android.gms.common.GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        return;
    }

    /**
     * Serializes the bounds into the intent under latlng_bounds and returns this so calls can be
     * chained. A null bounds fails the precondition check.
     */
    public b a(LatLngBounds bounds) {
        Preconditions.checkNotNull(bounds);
        com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.serializeToIntentExtra(bounds, this.a, "latlng_bounds");
        return this;
    }

    @Override
    public Intent a(Activity activity)
            throws com.google.android.gms.common.GooglePlayServicesRepairableException, com.google.android.gms.common.GooglePlayServicesNotAvailableException {
        return super.a(activity);
    }
}
