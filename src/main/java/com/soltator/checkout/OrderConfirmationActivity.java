/*
 * Shows the confirmation of a placed order from the PurchaseOrderFull in the launching intent's
 * purchase_order_full extra. The order number is always shown, and the confirmation email only
 * when the order's shipping has one. The done button closes the screen.
 */
package com.soltator.checkout;

import android.os.Bundle;
import android.widget.TextView;

import com.android.vivino.jsonModels.PurchaseOrderFull;
import com.soltator.android.activities.BaseActivity;

/**
 * Shown once an order is placed (extra purchase_order_full): its number and where it goes.
 */
public class OrderConfirmationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation);
        PurchaseOrderFull order = (PurchaseOrderFull) getIntent().getSerializableExtra("purchase_order_full");
        ((TextView) findViewById(R.id.order_number)).setText(getString(R.string.order_number_x, order.id));
        // Without a shipping email, the order_email view keeps whatever text the layout gives it.
        if (order.shipping != null && order.shipping.email != null) {
            ((TextView) findViewById(R.id.order_email)).setText(getString(R.string.order_confirmation_email_x, order.shipping.email));
        }
        findViewById(R.id.done).setOnClickListener(v -> supportFinishAfterTransition());
    }
}
