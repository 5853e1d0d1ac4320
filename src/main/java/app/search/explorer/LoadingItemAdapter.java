/*
 * A section that has one progress row while loading and none otherwise. setLoading changes the
 * flag and tells the section's adapter that the single row at this section's offset 0 was inserted
 * or removed.
 */
package app.search.explorer;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.sections.BaseContext;
import app.sections.Section;

/**
 * The trailing "loading more" row of a list: one progress row while loading, none otherwise.
 */
public class LoadingItemAdapter extends Section {

    public final AppCompatActivity activity;
    public final AtomicBoolean loading = new AtomicBoolean();

    public LoadingItemAdapter(BaseContext adapter, AppCompatActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    public void setLoading(boolean loading) {
        // getAndSet updates the flag before the notify, so getItemCount already reports the new
        // count when the adapter asks. Setting the same value again notifies nothing; for example,
        // true followed by true inserts only once.
        if (this.loading.getAndSet(loading) != loading) {
            if (loading) {
                adapter.notifyItemRangeInserted(this, 0, 1);
            } else {
                adapter.notifyItemRangeRemoved(this, 0, 1);
            }
        }
    }

    @Override
    public int getItemCount() {
        return loading.get() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ProgressBar progress = new ProgressBar(activity);
        progress.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(progress) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
