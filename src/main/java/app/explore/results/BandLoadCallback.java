/*
 * Applies the outcome of loading one band to a MarketEditorialAdapter, doing all list changes
 * inside a Runnable posted to the adapter's handler. On success it removes the trailing item,
 * appends the band's results, reports their range, places the sorted editorials, then appends
 * either a LOADING item, when bandOrder still holds bands, or the remaining editorials. On error
 * it refreshes the last item, first inserting supercard editorials for a SUPER_CARD band.
 */
package app.explore.results;

import java.util.ArrayList;

public class BandLoadCallback implements app.cart.fragments.LoadCallback {

    public final MarketEditorialAdapter adapter;

    public final MarketEditorialAdapter.BandType type;

    public BandLoadCallback(MarketEditorialAdapter adapter, MarketEditorialAdapter.BandType type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void execute(Object... result) {
        MarketEditorialAdapter.getTag();
        String message = "onSuccess: " + type;
        adapter.handler.post(() -> {
            MarketEditorialAdapter.removeLastItem(adapter);
            if (MarketEditorialAdapter.BandType.SHOP_TITLE.equals(type)) {
                adapter.insertPinnedEditorials(adapter.sortedEditorials);
            }

            Object[] results = result;
            // A single ArrayList argument is unpacked, so execute(listOfThree) adds three items;
            // otherwise each vararg is one item, so execute(a, b) adds two.
            if (result[0] instanceof ArrayList) {
                results = ((ArrayList) result[0]).toArray();
            }

            int start = adapter.getItemCount();
            adapter.addItemsWithData(type, results);

            // The insert range starts at the item count read before adding, so the reported range
            // covers the new items.
            adapter.notifyItemRangeInserted(start, results.length);
            adapter.placeEditorials(adapter.sortedEditorials);

            if (!adapter.bandOrder.isEmpty()) {
                adapter.addItem(MarketEditorialAdapter.BandType.LOADING);
            } else {
                // No bands left in bandOrder, place the remaining editorials.
                adapter.addEditorials(adapter.sortedEditorials);
            }
        });
    }

    @Override
    public void onError() {
        MarketEditorialAdapter.getTag();
        String message = "onError: " + type;
        adapter.handler.post(() -> {
            if (MarketEditorialAdapter.BandType.SUPER_CARD.equals(type)) {
                adapter.insertSupercardEditorials(adapter.sortedEditorials);
            }
            MarketEditorialAdapter.refreshLastItem(adapter);
        });
    }
}
