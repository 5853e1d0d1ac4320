package sdk.util;

import android.content.Context;

/**
 * Screen helpers of the shop bands.
 */
public class NetworkUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
