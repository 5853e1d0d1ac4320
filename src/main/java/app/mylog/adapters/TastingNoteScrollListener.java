/*
 * Only a settled scroll does any work: each time the list stops, the first visible note becomes
 * the selected dot in the holder's indicator list, and CriticReviewAdapter then resizes this list.
 * Each listener is bound to one holder and its adapter.
 */
package app.mylog.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.SelectableAdapter;

/**
 * When the tasting notes come to rest on a note, its dot is marked and the list takes that note's height.
 */
public class TastingNoteScrollListener extends RecyclerView.OnScrollListener {
    public final CriticReviewAdapter adapter;
    public final CriticReviewAdapter.ReviewHolder holder;

    public TastingNoteScrollListener(CriticReviewAdapter adapter, CriticReviewAdapter.ReviewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Drags and flings are ignored, so the marking runs once each time the list comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast needs a LinearLayoutManager, or it throws ClassCastException. An empty list
            // gives RecyclerView.NO_POSITION (-1) here.
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // An indicator adapter of any other type is left as it is.
            if (holder.indicatorRecycler.getAdapter() instanceof SelectableAdapter) {
                ((SelectableAdapter) holder.indicatorRecycler.getAdapter()).setSelected(position);
            }
            CriticReviewAdapter.adjustTastingNoteHeight(adapter, recyclerView);
        }
    }
}
