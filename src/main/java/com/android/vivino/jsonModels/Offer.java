package com.android.vivino.jsonModels;

import java.io.Serializable;
import java.util.Date;

/**
 * Promo offer as received from the server; any field may be null.
 */
public class Offer implements Serializable {
    public String title; // TITLE OF PROMO
    public PromoPrice price; // PRICE OF DEAL {price, retail_price, currency_code, }
    public Date ends_at;
    public Date megaphone_valid_from;

}
