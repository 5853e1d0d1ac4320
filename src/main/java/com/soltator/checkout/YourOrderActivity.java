/*
 * Concrete review-order screen that inherits all its behaviour and nests a listener holding the
 * activity it was made for.
 */
package com.soltator.checkout;

/**
 * The review-order step of checkout; all of its work is in YourOrderBaseActivity.
 */
public class YourOrderActivity extends YourOrderBaseActivity {

    /** Places the order once a payment (Google Pay's) is ready; nothing in the first commit makes one. */
    public static class PlaceOrderListener {
        /**
         * Final, so the listener always refers to the one activity it was given.
         */
        public final YourOrderActivity yourOrderActivity;

        public PlaceOrderListener(YourOrderActivity yourOrderActivity) {
            this.yourOrderActivity = yourOrderActivity;
        }
    }
}
