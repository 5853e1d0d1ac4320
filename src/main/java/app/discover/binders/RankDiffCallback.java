/*
 * Lets DiffUtil compare two user search result lists. A null list counts as empty. Two rows are
 * the same user when their ids are equal. Their contents match when name, ratings count and
 * followers count all match. Changes to any other field of a row count as no change.
 */
package app.discover.binders;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/** Compares the user search results before and after a new list (same user id, same shown values). */
public class RankDiffCallback extends DiffUtil.Callback {
    public final SearchUsersAdapter adapter;
    public final List<SearchUsersAdapter.UserSearchResult> oldItems;
    public final List<SearchUsersAdapter.UserSearchResult> newItems;

    public RankDiffCallback(SearchUsersAdapter adapter, List<SearchUsersAdapter.UserSearchResult> oldItems, List<SearchUsersAdapter.UserSearchResult> newItems) {
        this.adapter = adapter;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        // A null old list is empty, so diffing from null reports every new item as inserted.
        return oldItems != null ? oldItems.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newItems != null ? newItems.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Objects.equals compares the boxed Long values and not the references. Two null ids count
        // as the same user.
        return Objects.equals(oldItems.get(oldPosition).getId(), newItems.get(newPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        SearchUsersAdapter.UserSearchResult a = oldItems.get(oldPosition);
        SearchUsersAdapter.UserSearchResult b = newItems.get(newPosition);
        // Only these three values decide whether a row counts as changed. Image, visibility,
        // relationship and statistics are left out.
        return Objects.equals(a.getName(), b.getName()) && a.getRatingsCount() == b.getRatingsCount()
                && a.getFollowersCount() == b.getFollowersCount();
    }
}
