package j.g.a.c.m.j.g;

import android.app.Activity;
import android.content.Intent;

/**
 * Autocomplete intent. "mode" holds the caller's value, and "origin" is always 2.
 */
public class a extends c {
    public a(int mode) {
        super("com.google.android.gms.location.places.ui.AUTOCOMPLETE");
        this.a.putExtra("gmscore_client_jar_version", j.g.a.c.e.b.f);
        this.a.putExtra("mode", mode);
        this.a.putExtra("origin", 2);
        return;
    }

    @Override
    public Intent a(Activity activity)
            throws j.g.a.c.e.e_2, j.g.a.c.e.d {
        return super.a(activity);
    }
}
