package com.android.vivino.activities;

import com.soltator.android.activities.BaseActivity;

/**
 * Base of the screens that show the shopping cart icon in their toolbar (wine page, buying options).
 */
public abstract class BaseShoppingCartIconFragmentActivity extends BaseActivity {
}
