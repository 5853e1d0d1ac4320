package com.soltator.checkout;

/**
 * The shipping address step of checkout; its work is in ShippingBaseActivity.
 */
public class ShippingActivity extends ShippingBaseActivity {
}
