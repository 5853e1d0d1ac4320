package com.android.vivino.jsonModels;

import java.io.Serializable;
import java.util.Currency;

/**
 * Prices are floats, so amounts are approximate; retail_price is the pre-discount price.
 */
public class PromoPrice implements Serializable{

    public float retail_price; // The retail price of the wine
    public float price; // The special price of the wine
    public Currency currency_code; // Currency of the wine
}
