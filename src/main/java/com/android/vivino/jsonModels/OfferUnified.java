package com.android.vivino.jsonModels;

import java.io.Serializable;
import java.util.Currency;
import java.util.Date;

/**
 * Single representation for various offer and discount types
 */
public class OfferUnified implements Serializable {

    // Title to show for this offer
    public String title;

    // Price of the offer for this wine
    public float price;

    // Retail price
    public float retailPrice;

    // Currency of the offer
    public Currency currency_code;

    // End date of the offer
    public Date endsAt;

    // URL to image of wine
    public String image;

    /**
     * Boxed so an offer with no vintage can hold null.
     */
    public Long vintageId;

    // Raw offer data
    public Object data;
}
