/*
 * Holds the search result rows in items and binds each one into a UserFollowViewHolder. There are
 * two ways to change the rows. addItems appends and reports the inserted range. dataSource turns a
 * DiffUtil result, such as one from RankDiffCallback, into notifications on this section. Both
 * report positions relative to this section, by passing the section itself to the section adapter.
 * Binding sets the name, the ratings count label, the picture and the follow buttons. It also
 * gives the follow helpers a callback that re-binds the row.
 */
package app.discover.binders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.UserRelationship;
import com.android.soltator.databasemanager.vivinomodels.UserStatistics;
import com.android.soltator.databasemanager.vivinomodels.WineImage;

import java.util.ArrayList;
import java.util.List;

import app.sections.BaseContext;
import app.sections.Section;
import app.ui.viewholders.UserFollowViewHolder;
import soltator.web.app.R;

/**
 * The user search results of the discover user list (UserAdapterManager): one row per user with
 * name, ratings count, picture and the follow buttons (UserFollowViewHolder).
 */
public class SearchUsersAdapter extends Section {

    /** One user row of the search results (UserWrapper, BasicUserWrapper). */
    public interface UserSearchResult {
        /**
         * Boxed Long and may be null. RankDiffCallback treats two null ids as equal.
         */
        Long getId();

        String getName();

        int getRatingsCount();

        int getFollowersCount();

        WineImage getImage();

        UserVisibility getVisibility();

        UserRelationship getRelationship();

        UserStatistics getStatistics();
    }

    public final FragmentActivity activity;
    /**
     * Not final and public, so it can be replaced from outside. getItemCount guards against it
     * being set to null.
     */
    public List<UserSearchResult> items = new ArrayList<>();

    /** Dispatches a diff of items in this section's own positions. */
    public final ListUpdateCallback dataSource = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            adapter.notifyItemRangeInserted(SearchUsersAdapter.this, position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            adapter.notifyItemRangeRemoved(SearchUsersAdapter.this, position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // A move is not turned into a range. The whole list is redrawn instead.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // Sends one notification per row. Example: position 4 with count 3 notifies rows 4, 5
            // and 6. The payload is not passed on.
            for (int i = 0; i < count; i++) {
                adapter.notifyItemChanged(SearchUsersAdapter.this, position + i);
            }
        }
    };

    public SearchUsersAdapter(BaseContext adapter, FragmentActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    public void addItems(List<UserSearchResult> results) {
        // start is read before addAll. Example: 10 rows plus 5 results reports rows 10 to 14 as
        // inserted. An empty results list reports a zero-length insert.
        int start = items.size();
        items.addAll(results);
        adapter.notifyItemRangeInserted(this, start, results.size());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new UserFollowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever builds UserFollowViewHolder.
        UserFollowViewHolder holder = (UserFollowViewHolder) viewHolder;
        UserSearchResult result = items.get(position);
        holder.alias.setText(result.getName());
        // The count picks the plural form and is also formatted into the label as text.
        holder.description.setText(activity.getResources().getQuantityString(R.plurals.ratings_plural,
                result.getRatingsCount(), String.valueOf(result.getRatingsCount())));
        UserFollowViewHolder.loadWineImage(result.getImage(), holder.user);
        UserFollowViewHolder.updateFollowButtonState(result.getId(), result.getVisibility(), result.getRelationship(), holder.follow, holder.followRequest);
        // The callback re-binds this row by the position it had when it was bound.
        UserFollowViewHolder.setupFollowListeners(result.getId(), result.getVisibility(), result.getRelationship(), result.getStatistics(),
                () -> notifyItemChanged(position), holder.follow, holder.followRequest);
    }
}
