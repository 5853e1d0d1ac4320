/*
 * Scales dp by the display density and rounds to the nearest pixel. For example, 10 dp at density
 * 2.75 gives 27.5, which rounds to 28.
 */
package app.ui;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels.
 */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
