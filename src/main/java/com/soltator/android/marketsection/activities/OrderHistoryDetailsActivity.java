/*
 * Order details screen that reads the order id from the intent, fetches the order, caches its
 * vintages, starts the shipment fetch and then binds the views. bind fills the single order row
 * and builds a fresh OrderHistorySection each time it runs. It runs after every successful load
 * and again whenever a ShipmentsFetchedEvent for this order arrives. A StringHolder event carrying
 * this order's id sets the activity's result before the order is fetched again, and that reload
 * rebinds everything.
 */
package com.soltator.android.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.PurchaseOrder;
import com.android.vivino.views.TextUtils;
import com.soltator.android.marketsection.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ApiClient;
import app.explore.results.OrderHistorySection;
import app.explore.results.PurchaseBottleAdapter;
import app.model.holder.StringHolder;
import app.model.holder.ShipmentsFetchedEvent;
import app.orders.OrderHistoryUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One order (extra "purchase_id", OrderHistoryUtils.openOrderDetails): the order row with its
 * status and action button (cancel, reorder, track, contact), the cart summary of its items, and
 * OrderHistorySection's list of the items (buy-again once delivered), shipping and merchant.
 * A cancelled order is loaded again and handed back to the history as the result.
 */
public class OrderHistoryDetailsActivity extends OrderActivityBase {

    /**
     * Set once in onCreate from the "purchase_id" extra; loadOrder and onOrderCancelled both read
     * it.
     */
    public String orderId;
    /**
     * Null until the first successful load; findOrder and onShipmentsFetched test for that.
     */
    public PurchaseOrder order;
    public OrderHistorySection sections;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_details);
        setTitle(R.string.order_history_details);
        orderId = getIntent().getStringExtra("purchase_id");
        loadOrder();
    }

    public void loadOrder() {
        ApiClient.getInstance().getGoRestInterface().getPurchaseOrder(orderId).enqueue(new Callback<PurchaseOrder>() {
            @Override
            public void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response) {
                // A non-2xx response or an empty body shows the empty text instead of the order
                // row.
                if (response.isSuccessful() && response.body() != null) {
                    order = response.body();
                    OrderHistoryUtils.cacheOrderVintages(order, null);
                    // The shipments arrive later as a ShipmentsFetchedEvent, which triggers a
                    // second bind.
                    OrderHistoryUtils.fetchShipments(order);
                    bind();
                } else {
                    findViewById(R.id.order_history_empty_text).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<PurchaseOrder> call, Throwable t) {
                // On a network failure only the connectivity check runs, and the screen keeps
                // whatever it already showed.
                OrderHistoryUtils.checkConnectivity(OrderHistoryDetailsActivity.this);
            }
        });
    }

    /**
     * Rebinds from the current order on every call, replacing both adapters rather than updating
     * them, so it can run once per load and once per matching shipment event.
     */
    public void bind() {
        View row = findViewById(R.id.order_row);
        row.setVisibility(View.VISIBLE);
        ((TextView) row.findViewById(R.id.order_number_text_view)).setText(getString(R.string.order_id, order.id));
        ((TextView) row.findViewById(R.id.merchant_name_text_view)).setText(order.merchant != null ? order.merchant.getName() : "");
        ((TextView) row.findViewById(R.id.total_amount_text_view)).setText(order.items_total_sum != null
                ? TextUtils.avgPriceFormatterWithZeroes(order.items_total_sum.doubleValue(), order.currency_code, MainApplication.defaultLocale) : "");
        ((RecyclerView) row.findViewById(R.id.order_history_item_recycler_view)).setAdapter(new PurchaseBottleAdapter(this, order.items));
        row.findViewById(R.id.show_order_details_container).setVisibility(View.GONE);
        // As in the history's rows, bindOrderRow shows one of the two buttons and hides the other.
        row.findViewById(R.id.action_button).setVisibility(View.GONE);
        row.findViewById(R.id.vc_button).setVisibility(View.GONE);
        row.findViewById(R.id.cart_summary).setVisibility(View.VISIBLE);
        OrderHistoryUtils.bindOrderRow(this, order, false, row, getSupportFragmentManager());
        // The order's items, shipping and merchant; once the shipments show it delivered, the items
        // still sold offer buy-again.
        sections = new OrderHistorySection(this, order.items, order.status, order.shipping, order.billing,
                order.merchant, order.currency_code, order.id, true);
        RecyclerView list = findViewById(R.id.order_history_items_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(sections);
    }

    @Override
    public PurchaseOrder findOrder(String id) {
        // Only the order on this screen can match; any other id gives null, and onCancel then
        // queues its job without a token.
        return order != null && order.id.equals(id) ? order : null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShipmentsFetched(ShipmentsFetchedEvent id) {
        // Shipment events for other orders are ignored.
        if (order != null && order.id.equals(id.text)) {
            bind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCancelled(StringHolder id) {
        if (orderId.equals(id.text)) {
            // The result is set before the reload, so it stands even if the reload fails.
            setResult(RESULT_OK, new Intent().putExtra("purchase_id", orderId));
            loadOrder();
        }
    }
}
