package com.soltator.checkout;

/**
 * The review-order step of checkout; all of its work is in YourOrderBaseActivity.
 */
public class YourOrderActivity extends YourOrderBaseActivity {
}
