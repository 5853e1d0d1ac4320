/*
 * Static pass-throughs that read shared stores (remote config, preferences) or hand work to other
 * converter classes. No state is kept here, so each call reads the current stored value. The
 * methods are independent and can be called in any order.
 */
package app.model;

import java.util.Currency;
import java.util.Locale;

import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.helpers.CommonHelpers;

import com.android.soltator.databasemanager.vivinomodels.TopList;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.android.vivino.restmanager.vivinomodels.PriceRange;

import shared.prefs.PriceRangePreferences;

/**
 * Market settings the shop bands read: the promo coupon switch, the user's currency and price range.
 */
public class ModelConverter {

    /** The promo coupon band is on when remote config's vc_promo_coupon is set (non-zero). */
    public static boolean isPromoEnabled() {
        // The config value is compared against zero, so any non-zero value, including a negative
        // one, turns the promo on.
        return RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.vc_promo_coupon) != 0;
    }

    /** The currency of the user's country. */
    public static Currency getCurrencyCode() {
        // The country preference defaults to "us" and becomes a Locale with an empty language.
        // Currency.getInstance throws IllegalArgumentException when the stored code is not a
        // country it knows.
        return Currency.getInstance(new Locale("", CommonHelpers.getStringPref("pref_key_country", "us")));
    }

    /** The stored market price range (the bands' fallback), or null before one was fetched. */
    public static PriceRange getPriceRange(boolean fallback) {
        // The result is read straight from PriceRangePreferences on every call.
        return PriceRangePreferences.getPriceRange();
    }

    /** Stores a fetched top list with its image and author; the stored row is the list itself. */
    public static TopList toTopList(TopListBackend topList) {
        // Saving happens before the return, so the top list is already stored by the time a caller
        // gets it back.
        data.converters.ModelConverter.saveTopList(topList);
        // The backend object itself is returned as the TopList, which compiles only because
        // TopListBackend is assignable to TopList; no new object is built.
        return topList;
    }

    /** A stored label scan of a vintage the user chose for a wine that has no photo of its own. */
    public static com.android.soltator.databasemanager.vivinomodels.LabelScan toLabelScan(com.android.soltator.databasemanager.vivinomodels.Vintage vintage) {
        // Delegates entirely to common.util.ModelConverter.getLocalLabel with the vintage as
        // given.
        return common.util.ModelConverter.getLocalLabel(vintage);
    }
}
