/*
 * Holds a currency code together with two Range pairs, defaults and price_range.
 */
package com.android.vivino.restmanager.vivinomodels;

/**
 * Price range of a market: its currency, the default bounds and the full range.
 */
public class PriceRange {
    public String currency;
    public Range defaults;
    public Range price_range;
}
