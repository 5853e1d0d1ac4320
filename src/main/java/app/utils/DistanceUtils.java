/*
 * Formats a distance and an address into one line of place-row text.
 */
package app.utils;

import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The distance to a place with its address, as the place rows show it.
 */
public class DistanceUtils {

    /**
     * How far a place is, then its street: miles where imperial, else metres under a km and km
     * above (one decimal at most, e.g. "1.2 km · Main St 1"). No distance (0) shows the street only.
     */
    public static void setDistanceText(TextView view, long meters, String address, boolean imperial) {
        // English symbols keep the decimal point a dot, whatever the device locale.
        DecimalFormat format = new DecimalFormat("0.#", new DecimalFormatSymbols(Locale.ENGLISH));
        // E.g. 850 gives "850 m" and 1234 gives "1.2 km"; imperial 1609 gives "1 mi", since
        // 1609/1609.344 rounds up.
        String distance = meters <= 0 ? null : imperial ? format.format(meters / 1609.344) + " mi"
                : meters < 1000 ? meters + " m" : format.format(meters / 1000.0) + " km";
        String street = address != null ? address : "";
        // With neither a distance nor an address, the text is empty.
        view.setText(distance == null ? street : street.isEmpty() ? distance : distance + " \u00b7 " + street);
    }
}
