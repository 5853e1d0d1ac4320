package com.soltator.checkout;

import com.soltator.android.activities.BaseActivity;

/**
 * The last checkout step: the order as it will be placed, with its payment.
 */
public class PlaceOrderBaseActivity extends BaseActivity {
}
