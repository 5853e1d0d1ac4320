/*
 * Keeps the trailing "loading more" row of the search results in step with a loading flag.
 * setLoading tells the adapter only when the flag really changes, and getItemCount reads the same
 * flag, so the row count always matches what was announced.
 */
package app.search.explorer.binders;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The trailing "loading more" row of the search results (SearchResultsSectionAdapter's LOADING binder):
 * one progress row while loading, none otherwise. The notification list's row of the same name
 * (app.search.explorer.LoadingItemAdapter) sits in the other section framework.
 */
public class LoadingItemAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<RecyclerView.ViewHolder> {

    public final AppCompatActivity activity;
    /**
     * Atomic so that getAndSet both reads the old value and stores the new one in one step, which
     * decides whether a notice is needed.
     */
    public final AtomicBoolean loading = new AtomicBoolean();

    public LoadingItemAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapter, AppCompatActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    public void setLoading(boolean loading) {
        // The flag is stored before the notice, so getItemCount already returns the new count when
        // the adapter asks. For example, two calls of setLoading(true) insert the row once: the
        // second getAndSet returns true, which equals the argument.
        if (this.loading.getAndSet(loading) != loading) {
            if (loading) {
                // The progress row is always at this binder's position 0, one row long.
                sectionAdapter.notifyBinderItemRangeInserted(this, 0, 1);
            } else {
                notifyBinderItemRemoved(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return loading.get() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        ProgressBar progress = new ProgressBar(activity);
        progress.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the bare
        // ProgressBar.
        return new RecyclerView.ViewHolder(progress) {
        };
    }

    /**
     * The row has no data; the progress bar shows as created.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
