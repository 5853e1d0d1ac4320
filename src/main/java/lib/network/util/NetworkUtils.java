/*
 * Offers static helpers: a connectivity check through the system ConnectivityManager, and a logger
 * for failed Retrofit responses.
 */
package lib.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.soltator.android.CoreApplication;

import retrofit2.Response;

public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        // Needs CoreApplication.instance to be set; a null manager or no active network gives
        // false.
        ConnectivityManager manager = (ConnectivityManager) CoreApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Logs an unsuccessful answer; callers decide what a failure means for them.
     */
    public static void checkResponse(Response<?> response) {
        // A null response is ignored; only unsuccessful ones, outside 200 to 299, are logged with
        // their code and URL.
        if (response != null && !response.isSuccessful()) {
            Log.w("NetworkUtils", "request failed: " + response.code() + " " + response.raw().request().url());
        }
    }
}
