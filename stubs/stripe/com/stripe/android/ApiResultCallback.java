// Stand-in for the Stripe SDK's result callback (payments are not rebuilt): told the outcome of a
// Stripe call.
package com.stripe.android;

public interface ApiResultCallback {
    void onSuccess(Object result);

    void onError(Exception error);
}
