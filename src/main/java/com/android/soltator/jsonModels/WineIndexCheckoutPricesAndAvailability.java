/*
 * Pairs a market with a list of per-merchant checkout prices and availability, which arrives under
 * the JSON key vintages.
 */
package com.android.soltator.jsonModels;

import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;

import com.android.soltator.restmanager.jsonModels.MarketBackend;

import java.util.List;

public class WineIndexCheckoutPricesAndAvailability {
    public MarketBackend market;
    public List<MerchantCheckoutPricesAndAvailability> vintages;
}
