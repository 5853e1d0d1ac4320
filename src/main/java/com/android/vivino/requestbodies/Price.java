/*
 * Copies a stored price into its request form, turning the Currency object into a code string.
 */
package com.android.vivino.requestbodies;

/**
 * Price sent with a user vintage: amount, currency code and bottle size.
 */
public class Price {
    public double amount;
    public String currency;
    public long bottle_type_id;
    public int bottle_quantity;

    public Price(com.android.soltator.databasemanager.vivinomodels.Price price) {
        amount = price.amount;
        // A missing currency stays null; euros, for example, become the ISO 4217 code "EUR".
        currency = price.currency != null ? price.currency.getCurrencyCode() : null;
        bottle_type_id = price.bottle_type_id;
        bottle_quantity = price.bottle_quantity;
    }
}
