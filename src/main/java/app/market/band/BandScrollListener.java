/*
 * Tracks horizontal scrolling of one band's wine list inside EditorialTopListsAdapter. When
 * scrolling stops, it records the first visible item under the band's position in the owner's
 * scrollPositions and advances the owner's shared containerId counter. While scrolling, it fades
 * the band's description out.
 */
package app.market.band;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import org.greenrobot.eventbus.EventBus;

public class BandScrollListener extends RecyclerView.OnScrollListener {
    public final EditorialTopListsAdapter owner;
    public final EditorialTopListsAdapter.TopListViewHolder bandHolder;
    public final int position;
    public float totalScrollX = 0;

    public BandScrollListener(EditorialTopListsAdapter owner, EditorialTopListsAdapter.TopListViewHolder bandHolder, int position) {
        this.owner = owner;
        this.bandHolder = bandHolder;
        this.position = position;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (bandHolder.winesList.getAdapter() == null) {
            return;
        }
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        owner.scrollPositions.put(position, ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        // Each idle stop with the last item visible moves containerId from 0 to 1 (posting false),
        // then from 1 to 2 (posting true). At 2 nothing more is posted until a stop away from the
        // end resets it to 0.
        if (((LinearLayoutManager) bandHolder.winesList.getLayoutManager()).findLastVisibleItemPosition() == bandHolder.winesList.getAdapter().getItemCount() - 1) {
            if (owner.containerId == 0) {
                CommonHelpers.postScrollState(false, EventBus.getDefault());
                owner.containerId = 1;
            } else if (owner.containerId == 1) {
                CommonHelpers.postScrollState(true, EventBus.getDefault());
                owner.containerId = 2;
            }
        } else {
            owner.containerId = 0;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // fades the description out as the list scrolls horizontally
        totalScrollX += dx;
        // Scale is the accumulated scroll as a fraction of the description's width, capped at 1.
        // With a width of 400 and 100 px scrolled, alpha becomes 0.75, and from 400 px on it stays
        // 0.
        float scale = Math.min(totalScrollX / bandHolder.descriptionGroup.getWidth(), 1f);
        bandHolder.descriptionGroup.setAlpha(1f - scale);
        bandHolder.descriptionGroup.getWidth();
    }
}
