/*
 * Holds an intent aimed at the Play services package and finishes it for one activity. Theme
 * primary colors are copied in unless already present. Then Play services availability is checked
 * before the intent is returned.
 */
package j.g.a.c.m.j.g;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;

public class c {
    public final Intent a;

    public c(String action) {
        this.a = new Intent(action);
        // setPackage limits resolution of the action to the Play services package.
        this.a.setPackage("com.google.android.gms");
        return;
    }

    public Intent a(Activity activity)
            throws com.google.android.gms.common.GooglePlayServicesRepairableException, com.google.android.gms.common.GooglePlayServicesNotAvailableException {
        Resources.Theme theme = activity.getTheme();
        // resolveAttribute is called with resolveRefs true, so data holds the final color value
        // even when the theme attribute points to another resource.
        TypedValue primaryColor = new TypedValue();
        TypedValue primaryColorDark = new TypedValue();
        // Theme colors are only added when the caller has not set them already
        if ((theme.resolveAttribute(android.R.attr.colorPrimary, primaryColor, true)) && (!this.a.hasExtra("primary_color"))) {
            this.a.putExtra("primary_color", primaryColor.data);
        }
        if ((theme.resolveAttribute(android.R.attr.colorPrimaryDark, primaryColorDark, true)) && (!this.a.hasExtra("primary_color_dark"))) {
            this.a.putExtra("primary_color_dark", primaryColorDark.data);
        }
        // Throws one of the declared exceptions when Play services cannot meet the given minimum
        // version. The intent is returned only after this check passes.
        com.google.android.gms.common.GooglePlayServicesUtilLight.ensurePlayServicesAvailable(activity, 12451000);
        return this.a;
    }
}
