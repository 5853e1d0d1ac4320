/*
 * Watches the top band's wines list and, whenever the list settles at its last item, may post a
 * scroll event to the default EventBus. It reads and updates the owning TopBandAdapter's
 * scrollOffset: the first stop at the end posts false, the second posts true, later stops post
 * nothing, and a stop away from the end resets the count to 0.
 */
package app.market.band;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import org.greenrobot.eventbus.EventBus;

public class TopBandScrollListener extends RecyclerView.OnScrollListener {
    public final TopBandAdapter.TopBandViewHolder holder;
    public final TopBandAdapter parentSection;

    public TopBandScrollListener(TopBandAdapter parentSection, TopBandAdapter.TopBandViewHolder holder) {
        this.parentSection = parentSection;
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only settled scrolls are evaluated.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            boolean hasReachedEnd;
            // Requires a LinearLayoutManager. With 20 wines, the end is reached when item 19 is
            // the last one visible. For an empty list, both sides are -1 (NO_POSITION), so an
            // empty list counts as at the end.
            if (((LinearLayoutManager) this.holder.winesList.getLayoutManager()).findLastVisibleItemPosition() == this.parentSection.adapter.getItemCount() - 1) {
                hasReachedEnd = true;
            } else {
                hasReachedEnd = false;
            }
            // Each idle stop at the end of the list advances the state once: 0 -> 1 -> 2.
            if (hasReachedEnd) {
                if (this.parentSection.scrollOffset == 0) {
                    CommonHelpers.postScrollEvent(false, org.greenrobot.eventbus.EventBus.getDefault());
                    this.parentSection.scrollOffset = 1;
                } else if (this.parentSection.scrollOffset == 1) {
                    CommonHelpers.postScrollEvent(true, org.greenrobot.eventbus.EventBus.getDefault());
                    this.parentSection.scrollOffset = 2;
                }
                return;
            }
            // Any settled stop away from the end starts the sequence over.
            this.parentSection.scrollOffset = 0;
        }
    }
}
