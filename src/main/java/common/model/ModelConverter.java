/*
 * Reads the price range stored in PriceRangePreferences and returns it unchanged, for the filters
 * to work on.
 */
package common.model;

import com.android.vivino.restmanager.vivinomodels.PriceRange;

import shared.prefs.PriceRangePreferences;

/**
 * The explore price range the filters work on.
 */
public class ModelConverter {

    /** The stored market price range, or null before PriceRangeSyncJob fetched one. */
    public static PriceRange getPriceRange() {
        return PriceRangePreferences.getPriceRange();
    }
}
