/*
 * Price availability reply: a market plus a map from vintage id to that vintage's price data. The
 * nested Price and Median types are also used by other models.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;

import java.io.Serializable;
import java.util.Currency;
import java.util.Map;

public class PriceAvailabilityResponse implements Serializable
{

    public MarketBackend market;

    /**
     * JSON object keys are strings; Gson turns them into Long keys here.
     */
    public Map<Long, PriceAvailabilityBackend> vintages;

    public static class Price implements Serializable
    {

        public long id;

        public PriceAvailabilityType type;

        public float amount;

        /**
         * Gson reads this from the currency code in the JSON.
         */
        public Currency currency;

        public int bottle_quantity;

        public long bottle_type_id;

        public float discounted_from;

        public String sku;

        public int visibility;

        public float discount_percent;

        public String url;
    }

    public static class Median implements Serializable
    {

        public PriceAvailabilityType type;

        public float amount;

    }
}
