package app.model;

import java.util.Currency;
import java.util.Locale;

import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.helpers.CommonHelpers;

/**
 * Market settings the shop bands read: the promo coupon switch and the user's currency.
 */
public class ModelConverter {

    /** The promo coupon band is on when remote config's vc_promo_coupon is set (non-zero). */
    public static boolean isPromoEnabled() {
        return RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.vc_promo_coupon) != 0;
    }

    /** The currency of the user's country. */
    public static Currency getCurrencyCode() {
        return Currency.getInstance(new Locale("", CommonHelpers.getStringPref("pref_key_country", "us")));
    }
}
