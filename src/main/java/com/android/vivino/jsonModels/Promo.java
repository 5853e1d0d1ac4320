/*
 * Carries one promotion: a country code and list of states, checkout data, the product, the offer
 * and an HTML body.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.jsonModels.SoltatorCheckout;

import java.io.Serializable;
import java.util.List;

public class Promo implements Serializable {

    public String country_code;
    public List<String> states;

    public SoltatorCheckout soltator_checkout;

    public Product product;

    public Offer offer;

    public String html;
}
