/*
 * Fixed screen names for tracking, each constant carrying the exact label it is reported under.
 */
package app.account.helpers;

/**
 * Screen labels that several tracking sources report under (see TrackingSource.toSourceName).
 */
public enum TrackingScreen {
    GLOBAL_SEARCH("Global Search"),
    NEWS_FEED("News Feed"),
    MY_WINES("My Wines"),
    WINE_PAGE_SIMILAR_WINES("Wine Page - Similar Wines"),
    CART_UPSELLING("Cart Upselling"),
    PROFILE_PAGE_MARKET_BAND("Profile Page - Market Band"),
    WINE_PAGE_WINERY_WINES("Wine Page - Winery Wines"),
    MERCHANT_STOREFRONT("Merchant Storefront"),
    WE_RESULT("Wine Explorer - Result"),
    TOP_LISTS("Top Lists"),
    UNKNOWN("Unknown");

    /**
     * Differs from the constant name in case and spacing, e.g. WE_RESULT carries "Wine Explorer -
     * Result".
     */
    public final String label;

    TrackingScreen(String label) {
        this.label = label;
    }
}
