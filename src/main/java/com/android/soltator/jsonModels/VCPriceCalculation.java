/*
 * Holds a checkout price quote: unit price and currency, an optional coupon, rules for bottle
 * quantity, shipping, subtotal, tax and total amounts, messages and prices for other bottle sizes.
 */
package com.android.soltator.jsonModels;

import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.Coupon;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

public class VCPriceCalculation implements Serializable {
    public float price;
    public Currency currency;
    public Coupon coupon_discount;

    //Shipping quantity
    public int unit_count;
    public int increment;
    public int minimum_bottle_count;
    /**
     * The amounts are BigDecimal and keep exact decimal values, while price above is a binary
     * float.
     */
    public BigDecimal shipping_amount;

    //Total
    public BigDecimal subtotal_amount;
    public BigDecimal tax_amount;
    public BigDecimal total_amount;
    public int quantity;

    //Various
    public String shipping_message;
    public String promo_message;
    public long id;
    public long bottle_type_id;
    /**
     * Boxed, so it stays null when no price per liter is given.
     */
    public Float price_per_liter;

    public List<CheckoutPrice> other_sizes;
}
