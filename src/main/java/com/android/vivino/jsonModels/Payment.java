/*
 * Bundles a Stripe token, PayPal options and an address for one payment; unset fields stay null.
 */
package com.android.vivino.jsonModels;

import com.android.vivino.databasemanager.othermodels.Address;

import java.io.Serializable;

public class Payment implements Serializable {

    public String stripe_token;
    public PayPalPaymentOptions paypal;
    public Address address;

}
