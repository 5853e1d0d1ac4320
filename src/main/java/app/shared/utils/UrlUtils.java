/*
 * Reads shop settings from the MarketSettingsManager for screens that show prices.
 */
package app.shared.utils;

import app.orders.MarketSettingsManager;

/**
 * Shop settings read where prices are shown.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The cart is hidden in markets without checkout. */
    public static boolean isCartHidden() {
        // The cart is hidden exactly when the market settings' has_vc flag is false.
        return !MarketSettingsManager.getMarketSettings2().getHas_vc();
    }
}
