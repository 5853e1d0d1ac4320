package com.soltator.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView which can implement a Paginated scrolling.
 * In order to set pagination listener, an OnLoadMoreListener interface must be implemented
 * setLastPage() must be called in order to know when there are no more entries to fetch
 */
public class PaginatedRecyclerView extends RecyclerView {

    public OnLoadMoreListener loadMoreListener;

    public boolean lastPageReached = false;

    public OnScrollListener scrollListener = new OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

            // The negative-position check skips the callback when no item position is known. Once
            // lastPageReached is set, nothing in this class clears it, so loading stays off for
            // the life of the view.
            if (!lastPageReached && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                if (totalItemCount >= getAdapter().getItemCount()) {
                    // No null check is made here, so a listener must be set before the user can
                    // scroll to the end.
                    loadMoreListener.onLoadMore();
                }
            }
        }
    };

    public PaginatedRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaginatedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attachScrollListener();
    }

    /**
     * set a load requestMore listener to handle pagination response
     *
     * @param loadMoreListener listener notified when more entries should be loaded
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * attach scroll listener
     */
    public void attachScrollListener() {
        // Removing first keeps repeated calls from registering the same listener twice and firing
        // onLoadMore twice per scroll.
        detachScrollListener();
        addOnScrollListener(scrollListener);
    }

    /**
     * detach scroll listener
     */
    public void detachScrollListener() {
        removeOnScrollListener(scrollListener);
    }

    /**
     * should be called when a pagination request has indicated that there are not more entries to fetch
     */
    public void setLastPage() {
        lastPageReached = true;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
