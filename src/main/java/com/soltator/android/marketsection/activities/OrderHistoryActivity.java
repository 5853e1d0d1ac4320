/*
 * Order history screen that places an OrderHistoryFragment in its container on first creation. It
 * resolves order ids against that fragment's adapter, so the shared cancel handling can find a
 * listed order's cancel token.
 */
package com.soltator.android.marketsection.activities;

import android.os.Bundle;

import com.android.vivino.jsonModels.PurchaseOrder;
import com.soltator.android.marketsection.R;

import app.cart.fragments.OrderHistoryFragment;

/**
 * The order history (OrderHistoryUtils.openOrderHistory): hosts OrderHistoryFragment.
 */
public class OrderHistoryActivity extends OrderActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        setTitle(R.string.order_history);
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new OrderHistoryFragment(), OrderHistoryFragment.class.getSimpleName())
                    .commitNow();
        }
    }

    @Override
    public PurchaseOrder findOrder(String orderId) {
        // Linear scan of the adapter's orders; gives null when the fragment or its adapter is
        // absent or no id matches.
        OrderHistoryFragment fragment = (OrderHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null && fragment.adapter != null) {
            for (PurchaseOrder order : fragment.adapter.orders) {
                if (order.id.equals(orderId)) {
                    return order;
                }
            }
        }
        return null;
    }
}
