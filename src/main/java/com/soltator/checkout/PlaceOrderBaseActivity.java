/*
 * Shows the last checkout step for one cart and sends its order. onCreate reads the cart id,
 * purchase order and billing state from the launching intent, fills the address and card lines,
 * draws the cart from CartStore and starts a server fetch of that cart with the progress bar
 * shown. placeOrder sends the cart's id and purchase order to checkoutCart, with placingOrder
 * letting only one request start at a time. openConfirmation drops the cart from CartStore and
 * hands the order to the confirmation screen before finishing with RESULT_OK. Network answers
 * arrive in CartRefreshCallback and PlaceOrderCallback, each built with this activity.
 */
package com.soltator.checkout;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.vivino.databasemanager.othermodels.Address;
import com.android.vivino.jsonModels.PurchaseOrderBody;
import com.android.vivino.jsonModels.PurchaseOrderFull;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.android.activities.BaseActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import app.account.helpers.CartStore;
import app.account.helpers.CartSummary;
import app.api.ApiClient;
import app.checkout2.CartRefreshCallback;
import app.checkout2.PlaceOrderCallback;

/**
 * The last checkout step: the cart's totals, where it ships and the card that pays; "Place order"
 * sends the order to the server (PlaceOrderCallback opens the confirmation).
 */
public class PlaceOrderBaseActivity extends BaseActivity {

    public CartBackend cart;
    public PurchaseOrderBody purchaseOrder;
    /** An order placed but waiting for the buyer to confirm the payment on the pay_confirm_url page. */
    public PurchaseOrderFull purchaseOrderFull;
    public final AtomicBoolean eventHandled = new AtomicBoolean(false);
    /** Set while an order is being sent, so a second tap sends no second order; an error answer clears it. */
    public final AtomicBoolean placingOrder = new AtomicBoolean(false);
    public CartSummary cartSummary;
    public AlertDialog errorDialog;
    public View progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        setTitle(R.string.place_order);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cart comes from the in-memory CartStore by the id extra; when the extra is missing,
        // id 0 is looked up.
        cart = CartStore.getCart(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0));
        purchaseOrder = (PurchaseOrderBody) getIntent().getSerializableExtra("PURCHASE_ORDER");
        progressBar = findViewById(R.id.progressBar);
        cartSummary = new CartSummary(this, findViewById(R.id.cart_summary));
        // One dialog is built once and reused for every error; its OK button only cancels it, and
        // the screen stays open.
        errorDialog = new AlertDialog.Builder(this).setTitle(R.string.error)
                .setPositiveButton(android.R.string.ok, (DialogInterface dialog, int which) -> dialog.cancel()).create();
        TextView shipTo = findViewById(R.id.shipping_address);
        // Each link of the address chain is checked, so an order without shipping details leaves
        // this line as the layout has it.
        if (purchaseOrder != null && purchaseOrder.shipping != null && purchaseOrder.shipping.address != null) {
            Address a = purchaseOrder.shipping.address;
            shipTo.setText(a.name + "\n" + a.street + "\n" + a.zip + " " + a.city);
        }
        BillingBaseActivity.BillingState billing = (BillingBaseActivity.BillingState) getIntent().getSerializableExtra("ARG_BILLING_STATE");
        TextView card = findViewById(R.id.payment_card);
        // The card line is filled only when the billing state carries a card summary, as the
        // brand, a space, then the number.
        if (billing != null && billing.cardSummary != null) {
            card.setText(billing.cardSummary.brand + " " + billing.cardSummary.number);
        }
        findViewById(R.id.place_order).setOnClickListener(v -> placeOrder());
        // The views draw from the stored cart at once, and the progress bar stays up while getCart
        // asks the server for the current cart.
        refreshCartViews();
        showProgress();
        ApiClient.getInstance().getGoRestInterface().getCart(cart.id).enqueue(new CartRefreshCallback(this));
    }

    public void placeOrder() {
        // compareAndSet lets only the first tap through; a tap while the flag is already true
        // returns before any request is made.
        if (!placingOrder.compareAndSet(false, true)) {
            return;
        }
        showProgress();
        ApiClient.getInstance().getGoRestInterface().checkoutCart(cart.id, purchaseOrder).enqueue(new PlaceOrderCallback(this));
    }

    public void refreshCartViews() {
        // The cart is read again from CartStore by its id instead of reusing the old object, so
        // the summary shows what the store now holds.
        cart = CartStore.getCart(cart.id);
        cartSummary.bind(cart, false);
    }

    /** The order is placed: the cart is gone and the confirmation shows the order. */
    public void openConfirmation(PurchaseOrderFull order) {
        // The cart leaves the store before the confirmation opens; cart.id still works below
        // because the field keeps its object.
        CartStore.removeCart(cart.id);
        Intent intent = new Intent(this, OrderConfirmationActivity.class);
        intent.putExtra("purchase_order_full", order);
        // The promo flag and payment method are passed on from the intent that opened this screen;
        // a missing flag becomes false.
        intent.putExtra("ARG_IS_PROMO", getIntent().getBooleanExtra("ARG_IS_PROMO", false));
        intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
        intent.putExtra("ARG_PAYMENT_METHOD", getIntent().getSerializableExtra("ARG_PAYMENT_METHOD"));
        startActivity(intent);
        // RESULT_OK tells the screen that started this one that the order went through.
        setResult(RESULT_OK);
        supportFinishAfterTransition();
    }

    public void showErrorDialog(String message) {
        // While the dialog is showing, a later error's message is dropped instead of replacing the
        // one on screen.
        if (!errorDialog.isShowing()) {
            errorDialog.setMessage(message);
            errorDialog.show();
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
