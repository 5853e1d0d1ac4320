/*
 * Carries the PayPal part of a payment, its return and cancel redirect URLs.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class PayPalPaymentOptions implements Serializable {
    public PayPalRedirectUrls redirect_urls;
}
