package com.soltator.checkout;

/**
 * The place-order step of checkout; its work is in PlaceOrderBaseActivity.
 */
public class PlaceOrderActivity extends PlaceOrderBaseActivity {
    public static final String TAG = PlaceOrderActivity.class.getSimpleName();
}
