/*
 * Static holder for the app context, storage and session, shared by the whole process.
 */
package lib.support.runtime;

import android.content.Context;

import lib.support.SessionApi;
import lib.support.platform.storage.StorageProvider;

/**
 * The support desk's process-wide state, filled by SupportFacade.init.
 */
public final class SdkState {
    public static Context appContext;
    public static StorageProvider storage;
    public static SessionApi session;

    private SdkState() {}

    public static void initialize(Context context) {
        // Only the first non-null context is kept, and later calls leave it in place.
        if (appContext == null) {
            appContext = context;
        }
    }

    /**
     * Having a context alone does not count; only a session makes this true.
     */
    public static boolean isInitialized() {
        return session != null;
    }
}
