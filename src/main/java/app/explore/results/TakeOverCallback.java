/*
 * On a successful load, inserts the first result as a TAKE_OVER_EXPLORE item at the top of a
 * MarketEditorialAdapter and scrolls there; errors are ignored.
 */
package app.explore.results;

import android.view.ViewGroup;

import app.cart.fragments.LoadCallback;

public class TakeOverCallback implements LoadCallback {

    public final MarketEditorialAdapter adapter;

    public TakeOverCallback(MarketEditorialAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onError() {

    }

    @Override
    public void execute(Object... result) {
        final ViewGroup recyclerView = adapter.recyclerView;
        // Without an attached recycler view, or with no results, nothing is inserted.
        if (recyclerView != null) {
            recyclerView.post(() -> {
                if (result.length > 0) {
                    adapter.insertItem(0, MarketEditorialAdapter.BandType.TAKE_OVER_EXPLORE, result[0]);
                    adapter.notifyItemInserted(0);
                    adapter.recyclerView.smoothScrollToPosition(0);
                }
            });
        }
    }
}
