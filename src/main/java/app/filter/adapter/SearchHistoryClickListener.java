/*
 * Reopens a saved search when its row is tapped. The search is read from the adapter's list at the
 * holder's current position rather than captured at bind time, so it stays correct after items
 * move.
 */
package app.filter.adapter;

import android.view.View;

import app.garvodex.fragment.GarvoDexFragment;

import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;

/**
 * Reopen the same search when clicking on the card.
 */
public class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final SearchHistoryAdapter.SearchHistoryHolder holder;

    public SearchHistoryClickListener(SearchHistoryAdapter adapter, SearchHistoryAdapter.SearchHistoryHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int adapterPosition = holder.getAdapterPosition();
        // A negative position means the holder is not bound to an item at the moment, so the tap
        // is ignored instead of indexing the list with -1.
        if (adapterPosition < 0) {
            return;
        }
        GarvoDexSearch search = adapter.searches.get(adapterPosition);
        GarvoDexFragment.openRecentSearch(adapter.context, search);
    }
}
