/*
 * Reads the stored price range through PriceRangePreferences and derives a java.util.Currency from
 * its currency code, falling back to DummyCurrency's default.
 */
package app.pricing;

import com.android.soltator.restmanager.jsonModels.DummyCurrency;
import com.android.vivino.restmanager.vivinomodels.PriceRange;

import java.util.Currency;

import shared.prefs.PriceRangePreferences;

/**
 * The market's default explore price range and its currency.
 */
public class ModelConverter {

    /** The stored explore price range of the user's market, or null before one was fetched. */
    public static PriceRange getDefaultPriceRange() {
        return PriceRangePreferences.getPriceRange();
    }

    /** The currency of the stored price range, else the device locale's. */
    public static Currency getDefaultCurrency() {
        PriceRange range = getDefaultPriceRange();
        if (range != null && range.currency != null) {
            try {
                // getInstance throws IllegalArgumentException for a code that is not ISO 4217.
                // That case falls through to the default, as do a missing range and a missing
                // code.
                return Currency.getInstance(range.currency);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return DummyCurrency.getDefaultCurrency();
    }
}
