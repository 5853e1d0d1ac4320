/*
 * Lists the cart's carrier services, sorted by LegacyShippingOptionsAdapter.DELIVERY_ORDER, and
 * lets the adapter change the cart's service. The adapter reports back to this activity: onResult
 * shows a long toast, onCartChanged closes the screen with RESULT_OK, and its progress calls
 * toggle this screen's overlay. The payment callbacks are implemented empty, as this screen has no
 * card or shipping views to show or hide.
 */
package com.soltator.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.restmanager.vivinomodels.CarrierService;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.android.activities.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.account.helpers.CartStore;
import app.checkout.shipping.LegacyShippingOptionsAdapter;
import app.checkout.wallet.TokenCallback;
import app.sdk.utils.NetworkUtils;

/**
 * Every carrier service of the cart (ARG_SHOPPING_CART_ID); picking one puts it on the cart and
 * returns RESULT_OK.
 */
public class ShippingOptionsActivity extends BaseActivity implements TokenCallback, OrderPriceFragment.PaymentCallbacks {

    public LegacyShippingOptionsAdapter adapter;
    public View progressBarContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_options);
        progressBarContainer = findViewById(R.id.progressBarContainer);
        long cartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0);
        // Without a cart from prepareCart the screen closes before any view is bound, and return
        // skips the rest of setup.
        CartBackend cart = NetworkUtils.prepareCart(cartId);
        if (cart == null) {
            finish();
            return;
        }
        // Sorting a copy leaves the order of the cart's own list unchanged.
        List<CarrierService> services = new ArrayList<>(cart.carrier_service_details);
        Collections.sort(services, LegacyShippingOptionsAdapter.DELIVERY_ORDER);
        adapter = new LegacyShippingOptionsAdapter(this, cartId, this);
        adapter.services = services;
        // As listener, this screen receives the adapter's results through onResult and
        // onCartChanged.
        adapter.listener = this;
        // Only the progress methods act, toggling the overlay; the three cart events do nothing
        // here.
        adapter.progressController = new app.account.helpers.CartResultListener() {
            @Override public void onCartLoaded(CartBackend c) { }
            @Override public void onCartError() { }
            @Override public void onCartCleared() { }
            @Override public void showProgress() { progressBarContainer.setVisibility(View.VISIBLE); }
            @Override public void hideProgress() { progressBarContainer.setVisibility(View.GONE); }
        };
        RecyclerView list = findViewById(R.id.shipping_options_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void onResult(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCartChanged(CartBackend cartBackend) {
        // The first cart change closes the screen, so one service is picked per visit.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void setCreditCardVisibility(int visibility) {
    }

    @Override
    public void setShippingVisibility(int visibility) {
    }

    @Override
    public void onPaymentMethodChanged(OrderPriceFragment.PaymentMethod paymentMethod) {
    }
}
