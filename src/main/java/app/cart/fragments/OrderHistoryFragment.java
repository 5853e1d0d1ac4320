/*
 * Pages through the current user's purchase orders. Each request asks for PAGE_SIZE orders
 * starting at the count the adapter already holds. The loading flag lets only one request run at a
 * time. A scroll that reaches the last row while the footer flag is set asks for the next page.
 * Non-empty pages start vintage caching and shipment fetches. The EventBus subscription, live from
 * onStart to onStop, rebinds single rows from events. Results for request code 4554 reload one
 * order by its purchase_id.
 */
package app.cart.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.jsonModels.PurchaseOrder;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.api.ApiClient;
import app.explore.results.OrderHistoryAdapter;
import app.model.holder.StringHolder;
import app.model.holder.ShipmentsFetchedEvent;
import app.orders.OrderHistoryUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's orders, a page at a time (OrderHistoryAdapter rows); a row's details open
 * OrderHistoryDetailsActivity. Rows are bound again when their shipments arrive (ShipmentsFetchedEvent)
 * and when an order was cancelled (StringHolder) or changed on the details screen.
 */
public class OrderHistoryFragment extends Fragment {
    /**
     * Both the request size and the test for the last page.
     */
    public static final int PAGE_SIZE = 10;

    public OrderHistoryAdapter adapter;
    public View emptyView;
    /**
     * Set while a page request is in flight; both callbacks clear it.
     */
    public boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_history, container, false);
        emptyView = rootView.findViewById(R.id.order_history_empty_text);
        RecyclerView recyclerView = rootView.findViewById(R.id.order_history_recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderHistoryAdapter(this, getActivity(), getChildFragmentManager(), new ArrayList<>());
        // Set before the first load, so scrolling can ask for more pages.
        adapter.hasLoadingFooter = true;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // With getItemCount() at 11, a last visible position of 10 triggers a load.
                // loadPage ignores repeats while a request is in flight.
                if (adapter.hasLoadingFooter && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadPage();
                }
            }
        });
        // The first page is requested as soon as the view exists.
        loadPage();
        return rootView;
    }

    public void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        // The offset is adapter.orders.size(), so with 10 orders held the next request starts at
        // 10.
        ApiClient.getInstance().getGoRestInterface().getPurchaseOrders(CoreApplication.getCurrentUserId(), adapter.orders.size(), PAGE_SIZE)
                .enqueue(new Callback<ArrayList<PurchaseOrder>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PurchaseOrder>> call, Response<ArrayList<PurchaseOrder>> response) {
                        // Cleared first, so the next scroll can request again.
                        loading = false;
                        // An error status is treated like a missing body.
                        ArrayList<PurchaseOrder> orders = response.isSuccessful() ? response.body() : null;
                        if (orders != null && !orders.isEmpty()) {
                            // Caching and shipment fetches start only for non-empty pages.
                            OrderHistoryUtils.cacheVintagesInBackground(orders, null);
                            OrderHistoryUtils.fetchShipmentsForOrders(orders);
                        }
                        // A page shorter than asked for is the last one.
                        if (orders != null && orders.size() == PAGE_SIZE) {
                            adapter.addOrders(orders);
                            adapter.hasLoadingFooter = true;
                        } else {
                            // Short, empty or failed pages go here; addOrders also receives null
                            // when the footer flag is set.
                            adapter.addOrders(orders);
                            if (adapter.hasLoadingFooter) {
                                adapter.addOrders(null);
                            }
                        }
                        if (emptyView != null) {
                            // Evaluated after the adapter update, so the text shows only when no
                            // orders are held at all.
                            emptyView.setVisibility(adapter.orders.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PurchaseOrder>> call, Throwable t) {
                        // Clearing the flag lets a later scroll retry. Connectivity is checked
                        // only while the fragment is attached.
                        loading = false;
                        if (getActivity() != null) {
                            OrderHistoryUtils.checkConnectivity(getActivity());
                        }
                    }
                });
    }

    /** Loads the order again and rebinds its row. */
    public void reloadOrder(String orderId) {
        ApiClient.getInstance().getGoRestInterface().getPurchaseOrder(orderId).enqueue(new Callback<PurchaseOrder>() {
            @Override
            public void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response) {
                if (response.isSuccessful() && response.body() != null && adapter != null) {
                    // Returns -1 when the order is not in the list, and then no row is rebound.
                    int index = OrderHistoryUtils.replaceOrderInList(adapter.orders, response.body());
                    if (index != -1) {
                        adapter.notifyItemChanged(index);
                    }
                }
            }

            @Override
            public void onFailure(Call<PurchaseOrder> call, Throwable t) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread, because the adapter's rows change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShipmentsFetched(ShipmentsFetchedEvent orderId) {
        adapter.refreshOrder(orderId.text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCancelled(StringHolder orderId) {
        // A cancel event reloads the order from the server instead of editing the row locally.
        reloadOrder(orderId.text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4554 with a purchase_id extra reloads an order; other results go only
        // to super.
        if (requestCode == 4554 && data != null && data.getStringExtra("purchase_id") != null) {
            reloadOrder(data.getStringExtra("purchase_id"));
        }
    }
}
