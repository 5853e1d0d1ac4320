/*
 * Shared base of the two order screens. It answers the cancel dialog by queuing a background
 * cancel job, and it completes a reorder by turning posted checkout prices into cart items.
 * Subclasses supply findOrder, which onCancel uses to look up the order's cancel token. A reorder
 * starts with onReorderStarted showing the progress view. It then ends in one of two ways: an
 * AvailabilityResult event hides the view and shows the failure dialog, or a CheckoutResult event
 * starts addToCart at index 0. addToCart posts one offer per request and starts the next request
 * from each callback, so items are added strictly one at a time.
 */
package com.soltator.android.marketsection.activities;

import android.content.Intent;
import android.view.View;

import com.android.vivino.MainApplication;
import com.android.vivino.activities.BaseShoppingCartIconFragmentActivity;
import com.android.vivino.jsonModels.PurchaseOrder;
import com.android.soltator.requestbodies.PostCartBody;
import com.android.vivino.restmanager.vivinomodels.CartBackend;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.account.helpers.CartStore;
import app.api.ApiClient;
import app.callbacks2.DrawerActivity;
import app.jobs.CancelPurchaseOrderJob;
import app.market.dialog.CancelOrderDialog;
import app.market.dialog.ReorderFailedDialog;
import app.vintage.task.result.AvailabilityResult;
import app.vintage.task.result.CheckoutResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.image.ShareHelper;

/**
 * What the order history and the order details screens share as hosts of
 * OrderHistoryUtils.bindOrderRow's buttons: the cancel dialog's answer (CancelPurchaseOrderJob with
 * the order's cancel token), tracking links (ShareHelper) and the reorder: FetchCheckoutPricesTask's
 * fresh prices go into the cart, which then opens; no prices shows ReorderFailedDialog.
 */
public abstract class OrderActivityBase extends BaseShoppingCartIconFragmentActivity
        implements OrderHistoryParent, DrawerActivity, CancelOrderDialog.CancelListener {

    /**
     * Created lazily by getShareHelper and then reused, so every caller on this activity gets the
     * same instance.
     */
    public ShareHelper shareHelper;

    /** The shown order with that id, or null. */
    public abstract PurchaseOrder findOrder(String orderId);

    @Override
    public ShareHelper getShareHelper() {
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }
        return shareHelper;
    }

    public void showProgress(boolean show) {
        // A layout without a reorder_progress view is tolerated: the lookup returns null and
        // nothing changes.
        View progress = findViewById(com.soltator.android.marketsection.R.id.reorder_progress);
        if (progress != null) {
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onReorderStarted() {
        showProgress(true);
    }

    @Override
    public void onCancel(String orderId) {
        PurchaseOrder order = findOrder(orderId);
        // When the order is not on screen or has no tokens, the job is still queued, with a null
        // token.
        String token = order != null && order.tokens != null ? order.tokens.Cancelled : null;
        MainApplication.jobManager.addJobInBackground(new CancelPurchaseOrderJob(orderId, token));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReorderNotAvailable(AvailabilityResult result) {
        showProgress(false);
        ReorderFailedDialog.newInstance(result.label).show(getSupportFragmentManager(), ReorderFailedDialog.class.getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReorderPrices(CheckoutResult result) {
        // Starts the chain with no cart, because the cart is only known once a first item is
        // accepted.
        addToCart(result.offers, 0, null);
    }

    /** Puts the offers into the cart one after the other, then opens the cart. */
    public void addToCart(final List<CheckoutResult.CheckoutOffer> offers, final int index, CartBackend cart) {
        // Base case: every offer has been tried. The cart opens only if at least one add
        // succeeded; if all failed, only the progress view is hidden. Example: with three offers
        // where the third fails, the cart returned for the second opens.
        if (index >= offers.size()) {
            showProgress(false);
            if (cart != null) {
                Intent intent = new Intent(this, ShoppingCartActivity.class);
                intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
                startActivity(intent);
            }
            return;
        }
        ApiClient api = ApiClient.getInstance();
        CheckoutResult.CheckoutOffer offer = offers.get(index);
        // Country and state come from the stored preferences and are passed as null when unset.
        api.getGoRestInterface().addItemToCart(new PostCartBody(offer.priceId, offer.quantity),
                api.getPreferences().getString("pref_key_country", null), api.getPreferences().getString("pref_key_state", null), null, "order_history")
                .enqueue(new Callback<CartBackend>() {
                    @Override
                    public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                        // An unsuccessful HTTP status is treated like a missing body, so this item
                        // is skipped.
                        CartBackend added = response.isSuccessful() ? response.body() : null;
                        if (added != null) {
                            CartStore.saveCart(added);
                        }
                        // The newest returned cart replaces the carried one, so the last
                        // successful add decides which cart opens.
                        addToCart(offers, index + 1, added != null ? added : cart);
                    }

                    @Override
                    public void onFailure(Call<CartBackend> call, Throwable t) {
                        // A network failure skips this offer and carries on with the cart from
                        // earlier adds.
                        addToCart(offers, index + 1, cart);
                    }
                });
    }
}
