/*
 * Holds the return and cancel URLs for PayPal, named as the JSON keys.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class PayPalRedirectUrls implements Serializable {
    public String return_url;
    public String cancel_url;
}
