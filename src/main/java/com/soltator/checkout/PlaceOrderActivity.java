/*
 * Concrete place-order screen that inherits all its behaviour, adding only a log tag and a nested
 * handler that holds the activity it was built with.
 */
package com.soltator.checkout;

/**
 * The place-order step of checkout; its work is in PlaceOrderBaseActivity.
 */
public class PlaceOrderActivity extends PlaceOrderBaseActivity {
    public static final String TAG = PlaceOrderActivity.class.getSimpleName();

    /** Places the order once a payment (Google Pay's) is ready; nothing in the first commit makes one. */
    public static class PlaceOrderHandler {
        /**
         * Final, so the handler stays bound to the one activity it was built with.
         */
        public final PlaceOrderActivity placeOrderActivity;

        public PlaceOrderHandler(PlaceOrderActivity placeOrderActivity) {
            this.placeOrderActivity = placeOrderActivity;
        }
    }
}
