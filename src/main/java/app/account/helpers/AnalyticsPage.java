/*
 * Names the screens a price can be picked on, each with the fixed label reported for it.
 */
package app.account.helpers;

/**
 * The screen a price was picked on, as reported with the add-to-cart.
 */
public enum AnalyticsPage {
    BUYING_OPTIONS("Buying options"),
    ENGAGEMENT_CARD("Engagement card"),
    MERCHANT_STOREFRONT("Merchant storefront"),
    RECOMMENDED_VINTAGES("Recommended vintages"),
    SIMILAR_WINES_TO_BUY("Similar wines to buy"),
    WE_RESULT("Wine explorer result"),
    WINE_PAGE_BUY("Wine page buy"),
    UNKNOWN("Unknown");

    /**
     * Differs from the constant name in case and wording, e.g. WE_RESULT carries "Wine explorer
     * result".
     */
    public final String label;

    AnalyticsPage(String label) {
        this.label = label;
    }
}
