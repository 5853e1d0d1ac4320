package com.soltator.android.marketsection.activities;

import com.soltator.android.activities.BaseActivity;

/**
 * The shopping cart screen (extra ARG_SHOPPING_CART_ID); the cart issue fills it.
 */
public class ShoppingCartActivity extends BaseActivity {
}
