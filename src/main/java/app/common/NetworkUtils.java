package app.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Helpers of the support views' messages.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static Toast makeToast(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
