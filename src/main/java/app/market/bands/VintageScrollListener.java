/*
 * When a vintage list comes to rest, passes the range of visible positions together with the
 * list's vintages and price data to the adapter's splitVintagesByPrice. It is built from four
 * references supplied by the caller, and it keeps no state of its own between scroll events.
 */
package app.market.bands;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.CoreApplication;

import java.util.List;

public class VintageScrollListener extends RecyclerView.OnScrollListener {

    public final VintageListAdapter adapter;
    public final RecyclerView.Adapter listView;
    /**
     * Raw List and LongSparseArray, passed to splitVintagesByPrice without any checks here.
     */
    public final List vintages;
    public final androidx.collection.LongSparseArray priceAvailabilities;

    public VintageScrollListener(VintageListAdapter adapter,RecyclerView.Adapter listView,List vintages, androidx.collection.LongSparseArray priceAvailabilities) {
        this.adapter = adapter;
        this.listView = listView;
        this.vintages = vintages;
        this.priceAvailabilities = priceAvailabilities;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Once scrolling stops, handle the prices of the visible vintages
        if (recyclerView.getAdapter() != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                // Layout managers other than LinearLayoutManager are ignored, since visible
                // positions are read only from that type.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstItem = layoutManager.findFirstVisibleItemPosition();
                    int lastItem = layoutManager.findLastVisibleItemPosition();
                    // Both positions can be RecyclerView.NO_POSITION (-1) when nothing is laid
                    // out. They are passed through unchanged.
                    adapter.splitVintagesByPrice(firstItem, lastItem, listView, vintages, priceAvailabilities);
                }
            } catch (Exception e) {
                // Any exception from the split is reported and swallowed, so scrolling carries on
                // unaffected.
                CoreApplication.instance.reportException(e);
            }
        }
    }
}
