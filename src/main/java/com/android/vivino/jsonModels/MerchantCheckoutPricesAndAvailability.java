/*
 * Model for one market's checkout offers: the market, its availability and the list of merchants
 * with their prices.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.restmanager.jsonModels.MarketBackend;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import java.util.List;

public class MerchantCheckoutPricesAndAvailability {

    public MarketBackend market;
    public PriceAvailabilityBackend availability;
    public List<MerchantWithCheckoutPrices> merchants_with_prices;
}
