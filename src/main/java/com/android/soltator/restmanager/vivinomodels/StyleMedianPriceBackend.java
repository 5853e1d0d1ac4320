/*
 * A wine style id with its median price as a float, in the currency named by the string.
 */
package com.android.soltator.restmanager.vivinomodels;

/**
 * Median bottle price of a wine style in a market.
 */
public class StyleMedianPriceBackend {
    public long wine_style_id;
    public float median;
    public String currency;
}
