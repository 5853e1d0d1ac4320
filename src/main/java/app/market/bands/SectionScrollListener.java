/*
 * Watches a promo band's horizontal list and, whenever scrolling stops, records in the adapter's
 * bandPosition whether the last promo is visible. It posts loading changes on the default EventBus
 * as that value advances. It follows the same 0, 1, 2 scheme as the wine-band listener, using
 * bandPosition as the counter.
 */
package app.market.bands;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

public class SectionScrollListener extends RecyclerView.OnScrollListener {
    public final PromoBandAdapter section;
    public final PromoBandAdapter.PromoViewHolder holder;

    public SectionScrollListener(PromoBandAdapter section, PromoBandAdapter.PromoViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Without a promos adapter there is no item count to compare, so the event is ignored.
        if(section.promosAdapter == null) return;
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            // The last item of the list is visible
            if(((LinearLayoutManager) holder.promosList.getLayoutManager()).findLastVisibleItemPosition() == section.promosAdapter.getItemCount() -1) {
                // The first idle stop at the last promo posts setLoading(false) and moves to 1.
                // The next posts setLoading(true) and moves to 2. Further stops at the end change
                // nothing until a stop elsewhere resets the value to 0.
                if(section.bandPosition == 0) {
                    CommonHelpers.setLoading(false, org.greenrobot.eventbus.EventBus.getDefault());
                    section.bandPosition = 1;
                } else if(section.bandPosition == 1) {
                    CommonHelpers.setLoading(true, org.greenrobot.eventbus.EventBus.getDefault());
                    section.bandPosition = 2;
                }
            } else {
                // Not at the end of the list: reset the state
                section.bandPosition = 0;
            }
        }
    }
}
