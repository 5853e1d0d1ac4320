/*
 * Turns scroll pauses into price prefetch requests: when a RecyclerView with a LinearLayoutManager
 * becomes idle, the first and last visible positions go to the ExploreResultsAdapter, and other
 * layout managers are ignored.
 */
package app.explore.results;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.CoreApplication;

/**
 * RecyclerView listener for explore results that requests the price range of the visible bands once scrolling stops.
 */
public class BandScrollListener extends RecyclerView.OnScrollListener {

    public final ExploreResultsAdapter pager;

    public BandScrollListener(ExploreResultsAdapter pager) {

        this.pager = pager;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        if (recyclerView.getAdapter() == null) {
            return;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Either position is -1 (RecyclerView.NO_POSITION) when no item is visible;
                    // the values are passed on unchanged.
                    final int startIndex = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    final int endIndex = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                    pager.prefetchPrices(startIndex, endIndex);
                }
            } catch (Exception e) {
                CoreApplication.instance.reportException(e);
            }
        }
    }
}
