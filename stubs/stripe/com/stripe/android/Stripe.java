// Stand-in for the Stripe SDK client (payments are not rebuilt). It reaches no payment service:
// a card becomes a source whose id is made here and nothing is ever charged, so orders placed
// with it stay unpaid. A test may set failure to have source creation refused.
package com.stripe.android;

import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Source;

public class Stripe {
    /** Set by a test to have the next sources refused with this error. */
    public static Exception failure;

    /**
     * Both arguments are ignored here, unlike the SDK, which keeps the publishable key for its
     * requests.
     */
    public Stripe(Object context, String publishableKey) {
    }

    /** Answers on the main thread, as the SDK does. */
    public void createSource(final Card card, final ApiResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                callback.onError(failure);
            } else {
                callback.onSuccess(new Source("src_" + card.getLast4() + "_" + Integer.toHexString(System.identityHashCode(card)), "none"));
            }
        });
    }
}
