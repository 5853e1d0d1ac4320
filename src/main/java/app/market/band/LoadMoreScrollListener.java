/*
 * Posts scroll events when a top-list band's list comes to rest on its last item, counting the
 * stops in the owner's shared levelIndex. The first idle stop at the end posts an event with false
 * and the second with true. Later stops post nothing until the list stops away from the end, which
 * resets the count to 0.
 */
package app.market.band;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;
import org.greenrobot.eventbus.EventBus;

/**
 * Custom listener class which triggers events once user has reached bottom of top list band.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ComputationalTopListBinder owner;
    public final ComputationalTopListBinder.TopListViewHolder holder;

    public LoadMoreScrollListener(ComputationalTopListBinder owner, ComputationalTopListBinder.TopListViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only stops that reach the idle state count, and nothing happens while the owner has no
        // adapter.
        if (owner.bandAdapter == null || newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // Decide if bottom has been reached and post the event if necessary
        LinearLayoutManager layoutManager = (LinearLayoutManager) holder.winesList.getLayoutManager();
        boolean lastItem = layoutManager.findLastVisibleItemPosition() == owner.bandAdapter.getItemCount() - 1;
        if (lastItem) {
            switch (owner.levelIndex) {
                case 0 -> {
                    CommonHelpers.postScrollEvent(false, EventBus.getDefault());
                    owner.levelIndex++;
                }
                case 1 -> {
                    CommonHelpers.postScrollEvent(true, EventBus.getDefault());
                    owner.levelIndex++;
                }
            }
        } else {
            owner.levelIndex = 0;
        }
    }
}
