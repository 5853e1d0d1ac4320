/*
 * Opens the app-private preferences file once from a context and keeps both; SdkSetup hands these
 * same preferences to SessionStore.
 */
package support.facade;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences older versions of the desk wrote (read once for migration).
 */
public class PrefsHolder {
    public final Context context;
    public final SharedPreferences preferences;

    public PrefsHolder(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("HSJsonData", Context.MODE_PRIVATE);
    }
}
