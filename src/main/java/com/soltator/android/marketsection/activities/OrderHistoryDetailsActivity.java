package com.soltator.android.marketsection.activities;

import com.android.vivino.activities.BaseShoppingCartIconFragmentActivity;

/**
 * OrderHistoryDetailsActivity (written from its callers in app.orders.OrderHistoryUtils).
 */
public class OrderHistoryDetailsActivity extends BaseShoppingCartIconFragmentActivity implements OrderHistoryParent {

    @Override
    public void onReorderStarted() {
    }
}
