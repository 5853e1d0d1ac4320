/*
 * Detects when a list or RecyclerView has been scrolled to its end and asks a PageRequestListener
 * for the next page, then waits for onPageLoaded before asking again. Both scroll interfaces feed
 * the same shouldLoadMore check; the loading flag blocks repeat requests, while lastPage stops
 * them for good. The page counter and last-page flag survive recreation through saveState and the
 * constructor's Bundle.
 */
package app.ui.scroll;

import android.os.Bundle;
import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PagingScrollListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {

    public int pageSize;
    public boolean loading;
    public boolean lastPage;

    public int currentPage;
    public final PageRequestListener listener;

    public PagingScrollListener(final PageRequestListener listener, Bundle savedState) {
        this.listener = listener;
        // State is restored only when a page was saved; saveState writes nothing at page 0.
        if (savedState != null && savedState.containsKey("arg_current_page")) {
            currentPage = savedState.getInt("arg_current_page");
            lastPage = savedState.getBoolean("arg_is_last_page");
        }
    }

    public boolean shouldLoadMore(final int visibleItemCount, final int totalItemCount, final int firstVisibleItem) {
        // Example with page size 20: first item 15, 6 visible and 21 in total gives 21 >= 21, so a
        // page is requested; a list with fewer than 20 items never triggers a request.
        return !loading
                && !lastPage
                && (visibleItemCount + firstVisibleItem >= totalItemCount)
                && firstVisibleItem >= 0
                && totalItemCount >= getPageSize();
    }

    public void loadNextPage() {
        loading = true;
        listener.onPageRequested(currentPage);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void reset() {
        loading = false;
        lastPage = false;
        currentPage = 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (shouldLoadMore(visibleItemCount, totalItemCount, firstVisibleItem)) {
            loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Layout managers other than LinearLayoutManager report position 0 here, so the end test
        // then depends on the visible count reaching the total.
        int firstVisibleItem = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (shouldLoadMore(visibleItemCount, totalItemCount, firstVisibleItem)) {
            loadNextPage();
        }
    }

    public void onPageLoaded(int count) {
        // A short page, such as 12 items out of 20, marks the end of the list; the counter still
        // advances.
        if (count < getPageSize()) {
            lastPage = true;
        }
        currentPage++;
        loading = false;
    }

    public void saveState(final Bundle result) {
        if (currentPage != 0) {
            result.putInt("arg_current_page", currentPage);
            result.putBoolean("arg_is_last_page", lastPage);
        }
    }

    public int getPageSize() {
        // Zero means the size was never set, and falls back to 20.
        return pageSize == 0 ? 20 : pageSize;
    }

    public interface PageRequestListener {
        public void onPageRequested(long currentPage);
    }
}
