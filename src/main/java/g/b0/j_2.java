/*
 * Independent static helpers with no shared state. Two of them turn price data that was already
 * fetched into what a screen shows or adds: a CheckoutPrice, or a comparison row's text. The
 * others pick a query class, format a state code, choose filter tabs, or pass a top list on to
 * data.converters.ModelConverter.
 */
package g.b0;

import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.vivino.jsonModels.CheckoutPrice;

import app.account.helpers.CheckoutPriceMapper;

/**
 * Static helpers of the app that the shrinker merged under one name.
 */
public class j_2 {

    /** The explore price of a vintage as the checkout price the quantity sheet adds; null without one. */
    public static CheckoutPrice toCheckoutPrice(long vintageId, CheckoutPriceMapper.ResultsInfo prices) {
        // Null when the ResultsInfo, its price map, or this vintage's entry is missing.
        PriceAvailabilityResponse.Price price = prices != null && prices.prices != null ? prices.prices.get(vintageId) : null;
        if (price == null) {
            return null;
        }
        CheckoutPrice checkoutPrice = new CheckoutPrice();
        checkoutPrice.id = price.id;
        checkoutPrice.amount = price.amount;
        checkoutPrice.currency = price.currency;
        checkoutPrice.bottle_type_id = price.bottle_type_id;
        // A discounted_from of 0 or less becomes null, meaning no discount; 25 stays 25.
        checkoutPrice.discount_from_price = price.discounted_from > 0 ? price.discounted_from : null;
        return checkoutPrice;
    }

    /** The category counts of a user's wine list: the collection and wishlist through FacetQuery, the others through WineStatsQuery. */
    public static app.wine.stats.WineStatsQuery wineStatsQuery(ui.lists.WineListType type, android.content.Context context) {
        // Only the collection and wishlist types get FacetQuery, which must be a WineStatsQuery
        // subtype for this return to compile.
        return type == ui.lists.WineListType.MYCOLLECTION_WINES || type == ui.lists.WineListType.WISHLISTED_WINES
                ? new app.wine.stats.FacetQuery(type, context) : new app.wine.stats.WineStatsQuery(type, context);
    }

    /** A state code as shown in titles ("ca" -> "CA"). */
    public static String displayStateCode(String state) {
        // Null becomes "" rather than null. Locale.ROOT keeps the result the same whatever the
        // device language.
        return state == null ? "" : state.toUpperCase(java.util.Locale.ROOT);
    }

    /** Stores a top list. */
    public static void saveTopList(com.android.soltator.restmanager.vivinomodels.TopListBackend topList) {
        data.converters.ModelConverter.saveTopList(topList);
    }

    /** The explore results' filter tabs: every attribute but the one the main filter fixes. */
    public static java.util.List<app.wine.model.WineAttribute> filterTabAttributes(app.wine.model.SearchScope mainFilter) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove
        // would throw.
        java.util.List<app.wine.model.WineAttribute> attributes = new java.util.ArrayList<>(java.util.Arrays.asList(app.wine.model.WineAttribute.values()));
        // Scope FOOD removes PAIRING. Any other scope, or null, keeps every attribute.
        if (mainFilter == app.wine.model.SearchScope.TYPE) {
            attributes.remove(app.wine.model.WineAttribute.TYPE);
        } else if (mainFilter == app.wine.model.SearchScope.STYLE) {
            attributes.remove(app.wine.model.WineAttribute.STYLE);
        } else if (mainFilter == app.wine.model.SearchScope.FOOD) {
            attributes.remove(app.wine.model.WineAttribute.PAIRING);
        }
        return attributes;
    }

    /** A comparison row: the vintage's name and the first price a merchant offers it at (blank without one). */
    public static void bindComparisonRow(long userId, com.android.soltator.databasemanager.vivinomodels.Vintage vintage, app.account.helpers.VintageComparisonViewHolder holder,
                         java.util.Map<Long, com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability> merchantPrices) {
        holder.wineName.setText(app.account.helpers.VintageUtils.getVintageDisplayName(vintage));
        com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability prices = merchantPrices != null ? merchantPrices.get(vintage.getId()) : null;
        // The price kept is the first one of the first merchant that has any, in list order, not
        // the cheapest.
        CheckoutPrice first = null;
        if (prices != null && prices.merchants_with_prices != null) {
            for (com.android.vivino.jsonModels.MerchantWithCheckoutPrices merchant : prices.merchants_with_prices) {
                // Once first is set, later merchants cannot replace it; the loop only runs on to
                // the end.
                if (first == null && merchant.prices != null && !merchant.prices.isEmpty()) {
                    first = merchant.prices.get(0);
                }
            }
        }
        // Cleared first so a recycled row never keeps the price of the vintage it showed before.
        holder.symbolLeft.setText(null);
        holder.price.setText(null);
        holder.symbolRight.setText(null);
        if (first != null) {
            app.account.helpers.PriceFormatter.setCheckoutPriceText(holder.symbolLeft, holder.price, holder.symbolRight, first);
        }
    }
}
