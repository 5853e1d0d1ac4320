// Stand-in for the Stripe SDK's Google Pay settings (payments are not rebuilt): the tokenization
// specification a Google Pay request carries, naming Stripe as the gateway and the publishable key.
package com.stripe.android;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayConfig {
    private final String publishableKey;

    public GooglePayConfig(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public JSONObject getTokenizationSpecification() throws JSONException {
        // Omits the stripe:version parameter that the SDK's tokenization specification also
        // carries.
        return new JSONObject().put("type", "PAYMENT_GATEWAY").put("parameters",
                new JSONObject().put("gateway", "stripe").put("stripe:publishableKey", publishableKey));
    }
}
