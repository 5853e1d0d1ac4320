package app.market.bands;

import com.soltator.android.CoreApplication;

/**
 * Holds only the static preference helper. The protected constructor passes a null context.
 */
public class MarketGuidePrefs extends MarketBand<Object> {

    /**
     * Removes the stored market guide selections. apply() writes asynchronously.
     */
    public static void clearSelections() {
        CoreApplication.getPreferences().edit().remove("PREF_KEY_MARKET_GUIDE_SELECTIONS").apply();
    }

    protected MarketGuidePrefs() {
        super(null);
    }
}
