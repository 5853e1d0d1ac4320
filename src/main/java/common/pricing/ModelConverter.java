/*
 * Returns the price range stored in PriceRangePreferences unchanged, so the wine list's price
 * sections read it from one place.
 */
package common.pricing;

import com.android.vivino.restmanager.vivinomodels.PriceRange;

import shared.prefs.PriceRangePreferences;

/** The market's stored price range, for the price sections of the user's wine list. */
public class ModelConverter {

    /** The stored explore price range, or null before one was fetched. */
    public static PriceRange getPriceRange() {
        return PriceRangePreferences.getPriceRange();
    }
}
