/*
 * Holds the support facade's static stores and builds them from the application context;
 * initialize rebuilds all three whenever any is still null, while setup always replaces them.
 */
package support.facade;

import android.content.Context;

/**
 * The facade's own stores, made once from the application context.
 */
public final class SdkSetup {
    public static Context appContext;
    public static SessionStore sessionStore;
    public static PrefsHolder prefsHolder;

    private SdkSetup() {}

    public static void initialize(Context context) {
        if (appContext == null || sessionStore == null || prefsHolder == null) {
            setup(context);
        }
    }

    /**
     * The order matters because SessionStore is built on the preferences PrefsHolder opens, and
     * the application context keeps these statics from holding an Activity.
     */
    public static synchronized void setup(Context context) {
        appContext = context.getApplicationContext();
        prefsHolder = new PrefsHolder(appContext);
        sessionStore = new SessionStore(prefsHolder.preferences);
    }
}
