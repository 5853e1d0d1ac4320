package app.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.Locale;

/**
 * The distance to a place with its address, as the place rows show it.
 */
public class DistanceUtils {

    public static final double METRES_PER_MILE = 1609.344;

    /**
     * "1.2 km · street" (miles for imperial units); without a distance (0) only the address, and
     * only the distance without an address.
     */
    public static void setDistanceText(TextView view, long metres, String address, boolean imperial) {
        String distance = null;
        if (metres > 0) {
            distance = imperial ? String.format(Locale.US, "%.1f mi", metres / METRES_PER_MILE)
                    : String.format(Locale.US, "%.1f km", metres / 1000.0);
        }
        if (distance != null && !TextUtils.isEmpty(address)) {
            view.setText(distance + " \u00b7 " + address);
        } else {
            view.setText(distance != null ? distance : address);
        }
    }
}
