/*
 * Contract for a feed card that supplies its own view type, enabled state and view. It is bound
 * with the feed adapter, its position and an item id, and it exposes the activity behind it, if
 * any.
 */
package app.feed.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.vivino.jsonModels.ActivityItem;

import activityfeed.adapter.ActivityFeedAdapter;

/** A card of the friends feed that draws its own view (FriendsWinesCard). */
public interface FeedItem {
    boolean isEnabled();

    int getViewType();

    View getView(LayoutInflater inflater, View convertView, ViewGroup parent);

    void bind(ActivityFeedAdapter adapter, int position, long itemId);

    /** The activity behind the card, or null for a card that has none. */
    ActivityItem getActivityItem();
}
