/*
 * Turns wine types into localized names from string resources, and reads the stored market price
 * range.
 */
package shared.format;

import android.content.Context;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.soltator.android.garvodex.R;

import shared.prefs.PriceRangePreferences;

/**
 * Names and price formats of the explorer filters.
 */
public class ModelConverter {

    /** The shown name of a wine type; an unknown or missing type has none. */
    public static String getWineTypeName(WineType type, Context context) {
        if (type == null) {
            // Null gives an empty string instead of failing.
            return "";
        }
        switch (type) {
            case RED: return context.getString(R.string.red);
            case WHITE: return context.getString(R.string.white);
            case SPARKLING: return context.getString(R.string.sparkling);
            case ROSE: return context.getString(R.string.rose);
            case DESSERT: return context.getString(R.string.dessert);
            case FORTIFIED: return context.getString(R.string.fortified);
            default: return "";
        }
    }

    /** The market price range, whose top shows as an open bound ("+"). */
    public static PriceRange getPriceFormat() {
        // Returns whatever PriceRangePreferences holds, so the result is null until a range has
        // been saved.
        return PriceRangePreferences.getPriceRange();
    }
}
