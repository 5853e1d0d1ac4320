/*
 * A section that shows one loading row while isLoading is set and the section isn't hidden. The
 * constructor loads the profile's user from the local database and refreshes it, then decides
 * whether to hide the section. isLoading starts false, so the row appears only after a caller sets
 * it.
 */
package app.core.profile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.soltator.android.CoreApplication;

import app.db.WineDatabaseHelper;
import app.recycler.sections.Section;
import app.recycler.sections.SectionedAdapter;
import app.adapters.ItemViewHolder;

import soltator.web.app.R;

/**
 * A section showing a single loading row.
 */
public class LoadingAdapter extends Section {
    public final long userId;
    public boolean isHidden;
    public boolean isLoading;

    /**
     * user.refresh() is called without a null check, so the user with this id must already exist
     * in the local database.
     */
    public LoadingAdapter(SectionedAdapter parent, long userId) {
        super(parent);
        this.userId = userId;
        final User user = WineDatabaseHelper.getUserDao().load(userId);
        user.refresh();
        // The nested conditions reduce to one rule: hide only when the viewer isn't the owner, the
        // visibility isn't none, and isProfileVisible returns true for the user.
        if (CoreApplication.getCurrentUserId() == userId
                || (CoreApplication.getCurrentUserId() != userId && !UserVisibility.none.equals(user.getVisibility()))) {
            if (CoreApplication.getCurrentUserId() != userId
                    && ProfileListFragment.isProfileVisible(user)) {
                isHidden = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Shows the one loading row only while not hidden and loading.
        return isHidden || !isLoading ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates the same loading layout that explore results use. The row has no per-item data.
        final ItemViewHolder vh = new ItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_results_loading, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder hld = (ItemViewHolder) holder;
    }
}
