/*
 * Stores the price range as a JSON string under one preferences key using Gson, and reads it back
 * the same way.
 */
package shared.prefs;

import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.android.vivino.MainApplication;
import com.google.gson.Gson;

/** The explore price range of the user's market, kept in the default preferences as JSON. */
public class PriceRangePreferences {

    public static final String KEY = "explore_price_range";

    /** The stored range, or null when none was fetched yet. */
    public static PriceRange getPriceRange() {
        String json = MainApplication.getPreferences().getString(KEY, null);
        // The stored text is parsed on every call, so each read returns a new object.
        return json == null ? null : new Gson().fromJson(json, PriceRange.class);
    }

    public static void savePriceRange(PriceRange priceRange) {
        // apply writes to disk in the background, but a read made right afterwards already sees
        // the new value in memory.
        MainApplication.getPreferences().edit().putString(KEY, new Gson().toJson(priceRange)).apply();
    }
}
