package com.soltator.checkout;

import com.soltator.android.activities.BaseActivity;

/**
 * The shipping address step of checkout.
 */
public class ShippingBaseActivity extends BaseActivity {
}
