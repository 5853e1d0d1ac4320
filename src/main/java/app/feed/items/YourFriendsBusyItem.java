/*
 * Owns a RecyclerView adapter over a list of users and the activity the card belongs to. Each
 * bound row shows the user's alias and gets three listeners, for the row, follow and dismiss, and
 * each listener is given the adapter and the user. The list is used as passed in, so its size and
 * order set the rows.
 */
package app.feed.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.User;

import java.util.List;

import soltator.web.app.R;

/**
 * The possible friends card: friends not followed yet (SocialFriendsSuggestJob's UserListHolder),
 * each with follow and dismiss; a tap on a friend opens the profile. No feed in the first commit
 * hosts the card.
 */
public class YourFriendsBusyItem {
    public final FragmentActivity activity;
    public final FriendsAdapter adapter;

    public YourFriendsBusyItem(FragmentActivity activity, List<User> friends) {
        this.activity = activity;
        // Passes itself so the listeners can reach the activity through busyItem.
        this.adapter = new FriendsAdapter(this, friends);
    }

    public static class FriendsAdapter extends RecyclerView.Adapter<FriendViewHolder> {
        public final YourFriendsBusyItem busyItem;
        public final List<User> friends;

        public FriendsAdapter(YourFriendsBusyItem busyItem, List<User> friends) {
            this.busyItem = busyItem;
            // Kept as given, so a change made to the list elsewhere shows only after the adapter
            // is notified.
            this.friends = friends;
        }

        @NonNull
        @Override
        public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_friend_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FriendViewHolder holder, int position) {
            User user = friends.get(position);
            holder.name.setText(user.getAlias());
            // New listeners are set on every bind, so a recycled holder acts for the user it now
            // shows.
            holder.itemView.setOnClickListener(new ShowAllClickListener(this, user));
            holder.follow.setOnClickListener(new FollowClickListener(this, user));
            // The dismiss listener is the only one that is also given the holder.
            holder.dismiss.setOnClickListener(new DismissClickListener(this, holder, user));
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }
    }
}
