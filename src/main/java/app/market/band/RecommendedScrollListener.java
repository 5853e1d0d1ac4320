/*
 * Scroll listener for the recommendations list that mirrors PromosScrollListener, but drives
 * RecommendedForYouBand's loadState. Settling on the last item posts a scroll event with false the
 * first time and with true the second consecutive time, and settling elsewhere resets the state to
 * idle.
 */
package app.market.band;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import org.greenrobot.eventbus.EventBus;

public class RecommendedScrollListener extends RecyclerView.OnScrollListener {

    public final RecommendedForYouBand band;

    public final RecommendedForYouBand.RecommendedViewHolder viewHolder;

    public RecommendedScrollListener(RecommendedForYouBand band, RecommendedForYouBand.RecommendedViewHolder viewHolder) {
        this.band = band;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Ignores dragging and flinging; only a settled list is checked.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        final int lastVisibleItem = ((LinearLayoutManager) viewHolder.wines.getLayoutManager()).findLastVisibleItemPosition();
        // The last adapter index, e.g. 19 for 20 recommendations, so the check fails until the
        // final card is visible.
        final int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;
        final boolean atLastItem = lastVisibleItem == totalItemCount;
        if (atLastItem) {
            RecommendedForYouBand.getLogTag();

            // The state only moves forward while the list stays at the end, so at most two events
            // are posted per visit to the end.
            if (band.loadState == RecommendedForYouBand.STATE_USER_INTERACTION_IDLE) {
                CommonHelpers.postScrollEvent(false, org.greenrobot.eventbus.EventBus.getDefault());
                band.loadState = RecommendedForYouBand.STATE_AT_END_ONCE;
            } else if (band.loadState == RecommendedForYouBand.STATE_AT_END_ONCE) {
                CommonHelpers.postScrollEvent(true, org.greenrobot.eventbus.EventBus.getDefault());
                band.loadState = RecommendedForYouBand.STATE_AT_END_TWICE;
            }

        } else {
            // Any settle away from the end re-arms both events for the next visit.
            RecommendedForYouBand.getLogTag();
            band.loadState = RecommendedForYouBand.STATE_USER_INTERACTION_IDLE;
        }
    }

}
