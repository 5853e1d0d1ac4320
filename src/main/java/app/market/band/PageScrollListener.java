/*
 * Watches a top list's wine row and posts scroll events when scrolling stops at its last item,
 * tracking progress in owner.selectedPosition. The first stop at the end posts false and moves to
 * 1, the second posts true and moves to 2, and later stops post nothing.
 */
package app.market.band;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import org.greenrobot.eventbus.EventBus;

public class PageScrollListener extends RecyclerView.OnScrollListener {

    public final TopListAdapter owner;
    public final TopListAdapter.TopListViewHolder bandHolder;

    public PageScrollListener(TopListAdapter owner, TopListAdapter.TopListViewHolder holder) {
        this.owner = owner;
        this.bandHolder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // winesList must use a LinearLayoutManager. Stopping anywhere before the last item resets
        // the state to 0.
        if (((LinearLayoutManager) bandHolder.winesList.getLayoutManager()).findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
            TopListAdapter.getTag();
            if (owner.selectedPosition == 0) {
                CommonHelpers.postScrollEvent(false, org.greenrobot.eventbus.EventBus.getDefault());
                owner.selectedPosition = 1;
            } else if (owner.selectedPosition == 1) {
                CommonHelpers.postScrollEvent(true, org.greenrobot.eventbus.EventBus.getDefault());
                owner.selectedPosition = 2;
            }
        } else {
            TopListAdapter.getTag();
            owner.selectedPosition = 0;
        }
    }
}
