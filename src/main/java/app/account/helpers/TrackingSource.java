/*
 * Enumerates the origins reported with tracking events, and each origin carries the label string
 * that is actually sent. toSourceName turns a source into the name used for screen-level tracking:
 * it substitutes a TrackingScreen label for a handful of sources and falls back to the source's
 * own label for the rest. isMarket classifies a source by its constant name rather than its label.
 * The labels are fixed strings in mixed styles (hyphens, spaces, lower case), so editing one
 * changes the value reported for that source.
 */
package app.account.helpers;

public enum TrackingSource {
    SERVER_CALL("Server-Call"),
    MYLOG("My-Log"),
    SCAN("Scan"),
    SCAN_WLS("Scan-WLS"),
    SCAN_CM("Scan-CM"),
    SCAN_RETAKE("Scan-Retake"),
    GLOBAL_SEARCH("Text Search"),
    MY_WINES_SEARCH("My-Wines-Search"),
    NEWSFEED("Newsfeed"),
    DEEP_LINK("Deep-Link"),
    PUSH_NOTIFICATION("Push-Notification"),
    USER_NOTIFICATION("User-Notification"),
    RATING_REMINDER("Rating-Reminder"),

/************************** PROFILE PAGE **************************/

    ACTIVITY_DETAILS("Activity Details"),
    PROFILE_LATEST("Profile-Latest"),
    PROFILE_WISHLIST("Profile-Wishlist"),
    PROFILE_TOPRATED("Profile-Top rated"),
    PROFILE_STYLELIST("Profile-Style list"),

    MYPROFILE_LATEST("MyProfile-Latest"),
    MYPROFILE_WISHLIST("MyProfile-Wishlist"),
    MYPROFILE_TOPRATED("MyProfile-Top rated"),
    MYPROFILE_STYLELIST("My Profile-Style list"),

    MY_WINES("My-Wines"),
    MY_WINES_RATED("My-Wines-Rated"),
    MY_WINES_WISHLIST("My-Wines-Wishlist"),
    MY_WINE_STYLE("My-Wine-Style"),
    MY_LOG_RELATED("My-Log-Related"),
    MY_WINES_CELLAR("My-Wines-Cellar"),

/*************************** EXPLORE PAGE ***************************/
    REGIONAL_STYLE("Regional-Style"),
    WINERY("Winery"),
    VINTAGE_COMPARISON("Vintage-Comparison"),

    SIMILAR_WINES_WINE_PAGE("Wine Page - Similar wines"),
    SIMILAR_WINES_ENGAGEMENT_CARD("Similar-Wines-Engagement-Card"),

    WINE_EXPLORER("Wine-Explorer"),

    TOPLIST_COMPUTATIONAL("Toplist-Computational"),
    TOPLIST_EDITORAIL("Toplist-Editorial"),
    TOPLIST_VC("Toplist-VC"),

/************************ NON MATCHED WINE ************************/
    NON_MATCHED_SEARCH("Non-Matched-Search"),
    NON_MATCHED_LIGHT("Non-Matched-Light"),

/************************** WINE PAGE **************************/
    CHANGE_WINE("Change-Wine"),
    CHANGE_WINE_SERACH("Change-Wine-Search"),
    CHANGE_WINE_LIGHT("Change-Wine-Light"),
    YOUR_FRIENDS_WINES("Your-Friends-Wines"),
    BEST_OF_WINERY("Best-Of-Winery"),
    MERCHANT_STOREFRONT("Merchant Storefront"),

    /*************************** SEARCH MERCHANT ***************************/

    //Tag for searching for merchants
    SEARCH_MERCHANTS("Search-Merchants"),

    /*************************** ORDER TRACKING ***************************/

    CART_UPSELLING("Cart-Upselling"),
    CART_OVERVIEW("Cart-Overview"),
    SINGLE_CART("Single Cart"),
    ORDER_HISTORY("Order History"),
    PROFILE_RECENT_SCANS("Profile-Recent-Scans"),
    ALL_USER_WINE_STYLE_VINTAGES("All-User-Wine-Style-Vintages"),

    SHOW_ALL_BUYING_OPTIONS("All Buying Options"),
    UNUSABLE_WINE_TOP_VIEW_HOLDER("Unusable-Wine-Top-View-Holder"),
    BASE_LABEL_ACTIVITY("Base-Label-Activity"),
    EDITORIAL_ARTICLE("Editorial-Article"),

    WINE_ADVENTURE("Wine-Adventure"),
    /**
     * Some labels, such as these two and MERCH_MIXED_CASE's, are lower case, and they are reported
     * exactly as written.
     */
    ADVENTURE_CHAPTER("adventure_chapter"),
    FLURP("flurp"),


    ENGAGEMENT_CARD_19("Engagement-Card-19"),

    PROFILE("Profile"),
    MARKET("Market"),
    MERCH_MIXED_CASE("merch-mixed-case"),
    MIXED_CASE("Mixed-case"),

    MARKET_DEALS("Market-Deals"),
    MARKET_DEAL_OF_THE_WEEK("Market-Deal-Of-The-Week"),
    MARKET_EDITORIAL("Market-Editorial"),
    MARKET_WORTH_TASTING_AGAIN("Market-Worth-Tasting-Again"),
    MARKET_BEST_OF_THE_STYLE_YOU_LIKE("Market-Best-Of-The-Style-You-Like"),
    MARKET_COMPUTATIONAL_TOP_LIST("Market-Computational-Top-List"),
    MARKET_FOUND_BY_SOLTATOR_PRICE_AGENT("Market-Found-By-Example-Price-Agent"),
    MARKET_FROM_YOUR_WISHLIST("Market-From-Your-Wishlist"),
    MARKET_VC_SPECIFIC("Market-VC-Specific"),
    MARKET_TOP_BAND("Market-Top-Band"),
    MARKET_TAKEOVER_EXPLORE("Market-Takeover-Explore"),
    MARKET_EXPLORE_SOMETHING_NEW("Market-Explore-Something-New"),
    MARKET_FRIENDS_FAVOURITES("Market-Friends-Favourites"),
    MARKET_GUIDE("Market-Guide"),
    MARKET_RECOMMENDED_FOR_YOU_ML("Market-Recommended-For-You-ML"),
    MARKET_SIMILAR_WINES_TO_LAST_SCANNED("Market-Similar-Wines-To-Last-Scanned"),
    MARKET_SIMILAR_WINES_FOR_LAST_RATED_WINE("Market-Similar-Wines-For-Last-Rated-Wine"),
    MARKET_CELLAR_BAND("Market-Cellar-Band"),
    MARKET_TODAY_SUPER_CARD("Market-Today-Super-Card"),

    EXPLORE_RESULTS_ACTIVITY("Explore-Results-Activity"),

    TAKEOVER("Takeover"),
    UNIVERSAL_LINK("Universal-Link"),

    //Track recommended vintages for a single wine page
    WINE_PAGE_RECOMMENDED_VINTAGES("Wine Page - Recommended vintages"),
    NOTIFICATION_CENTER("Notification-Center"),

    PICK_THE_YEAR("Pick-The-Year"),

    MERCH_WINE_BAND("merch_wine_band");


    /**
     * The exact string reported for this source; toSourceName returns it for every source it does
     * not remap.
     */
    public final String label;

    private TrackingSource(final String label) {
        this.label = label;
    }


    /**
     * A null source yields TrackingScreen.UNKNOWN's label instead of throwing.
     */
    public static String toSourceName(TrackingSource source) {
        if (source != null) {
            // Several sources share one screen name: CART_UPSELLING and SINGLE_CART both give the
            // cart-upselling label, and the three toplist sources all give TOP_LISTS. For example,
            // GLOBAL_SEARCH yields TrackingScreen.GLOBAL_SEARCH.label rather than its own "Text
            // Search", while SCAN falls through to the default and yields "Scan".
            switch (source) {
                case GLOBAL_SEARCH:
                    return TrackingScreen.GLOBAL_SEARCH.label;
                case NEWSFEED:
                    return TrackingScreen.NEWS_FEED.label;
                case MY_WINES:
                    return TrackingScreen.MY_WINES.label;
                case SIMILAR_WINES_WINE_PAGE:
                    return TrackingScreen.WINE_PAGE_SIMILAR_WINES.label;
                case CART_UPSELLING:
                case SINGLE_CART:
                    return TrackingScreen.CART_UPSELLING.label;
                case PROFILE:
                    return TrackingScreen.PROFILE_PAGE_MARKET_BAND.label;
                case BEST_OF_WINERY:
                    return TrackingScreen.WINE_PAGE_WINERY_WINES.label;
                case MERCHANT_STOREFRONT:
                    return TrackingScreen.MERCHANT_STOREFRONT.label;
                case WINE_EXPLORER:
                    return TrackingScreen.WE_RESULT.label;
                case TOPLIST_COMPUTATIONAL:
                case TOPLIST_EDITORAIL:
                case TOPLIST_VC:
                    return TrackingScreen.TOP_LISTS.label;
                // Every source not listed above, including all the MARKET ones, reports its own
                // label unchanged.
                default:
                    return source.label;
            }

        } else {
            return TrackingScreen.UNKNOWN.label;
        }
    }

    /**
     * Tests the constant's name, not its label, so renaming a constant changes the result. MARKET
     * and every MARKET_ constant match, while MERCHANT_STOREFRONT and MERCH_WINE_BAND do not; a
     * null source gives false.
     */
    public static boolean isMarket(TrackingSource source) {
        return source != null && source.name().contains("MARKET");
    }
}
