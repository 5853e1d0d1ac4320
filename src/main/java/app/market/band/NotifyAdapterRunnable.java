/*
 * Runnable that fetches price availability for the given vintage ids through CheckoutPriceMapper.
 * It then asks the adapter to redraw on the UI thread.
 */
package app.market.band;

import android.view.View;

import app.callbacks.VintageListAdapter;
import app.account.helpers.CheckoutPriceMapper;

import java.util.List;

public final class NotifyAdapterRunnable implements Runnable {
    public final List vintageIds;
    public final View recyclerView;
    public final VintageListAdapter adapter;

    public NotifyAdapterRunnable(List vintageIds, View recyclerView, VintageListAdapter adapter) {
        this.vintageIds = vintageIds;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        CheckoutPriceMapper.fetchPriceAvailabilities(this.vintageIds);
        // View.post queues the refresh on the view's UI thread, after the fetch has returned.
        this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
