/*
 * When the band's horizontal wine list comes to rest, tracks in the owning section's trackingState
 * whether the list has been scrolled to its end, and posts loading changes on the default EventBus
 * as that counter moves. The counter lives on the BestOfSection, not on the listener, so every
 * listener attached for that section reads and writes the same value.
 */
package app.market.bands;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

public class BestOfScrollListener extends RecyclerView.OnScrollListener {
    public final BestOfSection section;
    public final BestOfSection.BestOfViewHolder holder;

    public BestOfScrollListener(BestOfSection section, BestOfSection.BestOfViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Without an adapter there is no item count to compare against, so the event is ignored.
        if(section.wineAdapter == null) return;
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            // The last item of the list is visible
            if(((LinearLayoutManager) holder.wineList.getLayoutManager()).findLastVisibleItemPosition() == section.wineAdapter.getItemCount() -1) {
                BestOfSection.getTag();
                // Counter steps 0 to 1 to 2 on successive idle stops at the last item, then stays
                // at 2. For example, stop at end: setLoading(false), state 1; stop at end again:
                // setLoading(true), state 2; stop mid-list: back to 0.
                if(section.trackingState == 0) {
                    CommonHelpers.setLoading(false, org.greenrobot.eventbus.EventBus.getDefault());
                    section.trackingState = 1;
                } else if(section.trackingState == 1) {
                    CommonHelpers.setLoading(true, org.greenrobot.eventbus.EventBus.getDefault());
                    section.trackingState = 2;
                }
            } else {
                // Not at the end of the list: reset the state
                BestOfSection.getTag();
                section.trackingState = 0;
            }
        }
    }
}
