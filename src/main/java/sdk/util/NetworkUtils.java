/*
 * Converts dp values to pixels for the current screen and parses lists of number strings into
 * Integers.
 */
package sdk.util;

import android.content.Context;

/**
 * Screen helpers of the shop bands.
 */
public class NetworkUtils {

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The year strings as numbers (the vintage chips). */
    public static java.util.List<Integer> toIntegerList(java.util.List<String> values) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (String value : values) {
            // A non-numeric value throws NumberFormatException and loses the whole list; a null
            // list also throws.
            out.add(Integer.valueOf(value));
        }
        return out;
    }
}
