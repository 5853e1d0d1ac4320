/*
 * Chooses the cart screen's single fragment from the intent, on first creation only. A positive
 * cart id still held by CartStore gives either the upselling sheet or the cart itself. With no
 * cart id, the stored cart count decides between the empty cart and the overview of all carts.
 * onUpdate later swaps in the empty cart.
 */
package com.soltator.android.marketsection.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.soltator.android.activities.BaseActivity;
import com.soltator.android.marketsection.R;

import java.util.ArrayList;

import app.account.helpers.CartStore;
import app.cart.fragments.CartsOverviewFragment;
import app.cart.fragments.EmptyCartFragment;
import app.cart.fragments.ShoppingCartFragment;
import app.cart.fragments.UpdateCallback;
import app.cart.fragments.UpsellingFragment;

/**
 * The shopping cart screen. With a cart id (extra ARG_SHOPPING_CART_ID) it shows that cart; right
 * after bottles were added (ARG_BOTTLE_ADDED_TO_CART) the cart opens as the upselling sheet. Without
 * one it lists the stored carts, or shows the empty cart when there is none.
 */
public class ShoppingCartActivity extends BaseActivity implements UpdateCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        Toolbar toolbar = (Toolbar) findViewById(R.id.cart_toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.cart_title);
        setSupportActionBar(toolbar);

        // After recreation the fragment manager restores the previous fragment, so none is chosen
        // again.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // 0 stands for no cart passed; an id counts only when positive.
            long cartId = intent.getLongExtra("ARG_SHOPPING_CART_ID", 0);
            boolean offerMerchant = intent.getBooleanExtra("ARG_OFFER_MERCHANT", false);
            Fragment fragment;
            // Example: a stored id with ARG_BOTTLE_ADDED_TO_CART of 2 gives the upselling sheet,
            // while the same id with a count of 0 falls to the plain cart below.
            if (cartId > 0 && CartStore.getCart(cartId) != null && intent.getIntExtra("ARG_BOTTLE_ADDED_TO_CART", 0) > 0) {
                // The sheet brings its own toolbar.
                toolbar.setVisibility(View.GONE);
                fragment = UpsellingFragment.newInstance(cartId, offerMerchant);
            } else if (cartId > 0 && CartStore.getCart(cartId) != null) {
                @SuppressWarnings("unchecked")
                ArrayList<Long> unavailable = (ArrayList<Long>) intent.getSerializableExtra("unavailable_vintages");
                fragment = ShoppingCartFragment.newInstance(cartId, unavailable, offerMerchant);
            } else if (cartId <= 0 && CartStore.getCartCount() == 0) {
                // Reached only with a non-positive id or with an id missing from the store; the id
                // tests here and below keep those two cases apart.
                fragment = new EmptyCartFragment();
            } else if (cartId <= 0) {
                fragment = new CartsOverviewFragment();
            } else {
                // A cart that is not stored (already checked out or cleared) has nothing to show.
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    /** The overview's last cart went: the empty cart takes its place. */
    @Override
    public void onUpdate() {
        // commitAllowingStateLoss does not throw if the activity's state was already saved; the
        // cost is that this swap may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new EmptyCartFragment()).commitAllowingStateLoss();
    }
}
