/*
 * Holds a loading flag that decides whether the section has one row or none. showLoading and
 * hideLoading flip the flag and tell the section adapter about the matching insert or removal.
 * That keeps RecyclerView's view of the list in step with getItemCount. The row is a plain
 * ProgressBar built in code, so there is nothing to bind.
 */
package app.discover.binders;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.sections.BaseContext;
import app.sections.Section;

/**
 * A section of the discover user list (UserAdapterManager) that shows one progress row while its
 * users load. The first commit fills none of these sections with users, so the spinner is their
 * whole content.
 */
public class LoadingSection extends Section {
    public final FragmentActivity activity;
    /**
     * Always matches whether the single row exists. Set it through showLoading and hideLoading so
     * the notifications stay in step.
     */
    public boolean loading;

    public LoadingSection(BaseContext adapter, FragmentActivity activity, boolean loading) {
        super(adapter);
        this.activity = activity;
        this.loading = loading;
    }

    public void showLoading() {
        // The guard stops a repeated call from reporting a second insert of the one row, which
        // would leave RecyclerView's count different from getItemCount.
        if (!loading) {
            loading = true;
            // The flag is set before notifying, so getItemCount already returns 1 when the list
            // asks.
            adapter.notifyItemRangeInserted(this, 0, 1);
        }
    }

    public void hideLoading() {
        if (loading) {
            // Example: cleared before notifying, so getItemCount returns 0 while the removal is
            // handled.
            loading = false;
            adapter.notifyItemRangeRemoved(this, 0, 1);
        }
    }

    @Override
    public int getItemCount() {
        return loading ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Built from the activity and stretched to the full list width. No layout is inflated.
        ProgressBar progress = new ProgressBar(activity);
        progress.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(progress) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
