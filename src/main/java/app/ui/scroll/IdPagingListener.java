/*
 * Paging listener that asks for the next batch by the last loaded id rather than a page number.
 * The caller passes each batch's size and last id to reset, which clears the loading flag, and an
 * empty batch ends paging for good.
 */
package app.ui.scroll;

import android.os.Bundle;

/**
 * Paging listener that requests pages by the last loaded id instead of a page number.
 */
public class IdPagingListener extends PagingScrollListener {

    public long lastId;

    public IdPagingListener(final PageRequestListener listener, Bundle savedState) {
        super(listener, savedState);
    }

    @Override
    public boolean shouldLoadMore(final int visibleItemCount, final int totalItemCount,
                                  final int firstVisibleItem) {
        // Unlike the parent, a single loaded item is enough to allow a request at the end of the
        // list, not a full page.
        return !loading
                && !lastPage
                && (visibleItemCount + firstVisibleItem >= totalItemCount)
                && firstVisibleItem >= 0
                && totalItemCount >= 1;
    }

    @Override
    public void loadNextPage() {
        listener.onPageRequested(lastId);
        loading = true;
    }

    public void reset(int resultSize, long lastId) {
        if (resultSize == 0) {
            lastPage = true;
        }
        this.lastId = lastId;
        loading = false;
    }

}
