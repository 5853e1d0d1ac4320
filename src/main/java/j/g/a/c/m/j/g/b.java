package j.g.a.c.m.j.g;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLngBounds;

import app.util.j_2;

public class b extends c {
    public b() {
        super("com.google.android.gms.location.places.ui.PICK_PLACE");
        this.a.putExtra("gmscore_client_jar_version", j.g.a.c.e.b.f);
        return;
    }

    /**
     * Stores bounds under "latlng_bounds" and returns this, so calls can be chained.
     */
    public b a(LatLngBounds bounds) {
        j_2.b(bounds);
        j.g.a.c.e.l.w.b.a(bounds, this.a, "latlng_bounds");
        return this;
    }

    @Override
    public Intent a(Activity activity)
            throws j.g.a.c.e.e_2, j.g.a.c.e.d {
        return super.a(activity);
    }
}
