package com.soltator.android.marketsection.activities;

import com.android.vivino.activities.BaseShoppingCartIconFragmentActivity;

/**
 * OrderHistoryActivity (written from its callers in app.orders.OrderHistoryUtils).
 */
public class OrderHistoryActivity extends BaseShoppingCartIconFragmentActivity implements OrderHistoryParent {

    @Override
    public void onReorderStarted() {
    }
}
