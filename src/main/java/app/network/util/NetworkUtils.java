/*
 * A static pass-through to MainApplication.isNetworkConnected.
 */
package app.network.util;

import com.android.vivino.MainApplication;

/**
 * Connectivity check for screens that load from the server.
 */
public class NetworkUtils {
    public static boolean isConnected() {
        return MainApplication.isNetworkConnected();
    }
}
