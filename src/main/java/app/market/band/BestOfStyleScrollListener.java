/*
 * Attached to a band's inner list, this listener reads the last visible position each time
 * scrolling stops and compares it with the adapter's item count. Its count lives in the band's
 * pageIndex field, so every listener on the same band shares it.
 */
package app.market.band;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import org.greenrobot.eventbus.EventBus;

/**
 * Requests more wines when the band is scrolled to its end. pageIndex limits this to two requests
 * per visit to the end.
 */
public class BestOfStyleScrollListener extends RecyclerView.OnScrollListener {
    public final BestOfStyleAdapter band;
    /**
     * Supplies the inner list whose adapter and layout manager are read. While that list has no
     * adapter, the listener does nothing.
     */
    public final BestOfStyleAdapter.BestOfStyleViewHolder bandHolder;

    public BestOfStyleScrollListener(final BestOfStyleAdapter band, final BestOfStyleAdapter.BestOfStyleViewHolder bandHolder) {
        super();
        this.band = band;
        this.bandHolder = bandHolder;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        // Acts only once scrolling settles, not on every scroll frame.
        if ((this.bandHolder.wines.getAdapter() != null) && (newState == RecyclerView.SCROLL_STATE_IDLE)) {
            // The cast requires the inner list to use a LinearLayoutManager.
            final LinearLayoutManager layout = (LinearLayoutManager) this.bandHolder.wines.getLayoutManager();
            // Counts partly visible rows. For example, with 10 items a last visible position of 9
            // counts as the end.
            final int currentPos = layout.findLastVisibleItemPosition();

            // If the current position is the last element.
            if (currentPos == this.bandHolder.wines.getAdapter().getItemCount() - 1) {
                BestOfStyleAdapter.getTag();
                // The first arrival at the end posts with false and the second with true. At
                // pageIndex 2 nothing more is posted.
                if (this.band.pageIndex == 0) {
                    CommonHelpers.postLoadRequest(false, org.greenrobot.eventbus.EventBus.getDefault());
                    this.band.pageIndex = 1;
                } else if (this.band.pageIndex == 1) {
                    CommonHelpers.postLoadRequest(true, org.greenrobot.eventbus.EventBus.getDefault());
                    this.band.pageIndex = 2;
                }
            } else {
                BestOfStyleAdapter.getTag();
                // Scrolling away from the end resets the count, so the next arrival starts at the
                // first request again.
                this.band.pageIndex = 0;
            }
        }
    }
}
