/*
 * Handles a tap on the dismiss control of one suggested friend in the friends carousel. It logs
 * the action, removes that friend from the adapter's list and its row from the screen, then adds
 * the user's id to a persisted set of dismissed ids.
 */
package app.feed.items;

import android.view.View;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.soltator.android.CoreApplication;

import app.tracking.EventTracker;

import java.util.HashSet;
import java.util.Set;

public class DismissClickListener implements View.OnClickListener {
    public final FriendViewHolder holder;
    public final YourFriendsBusyItem.FriendsAdapter parent;
    public final User user;

    public DismissClickListener(YourFriendsBusyItem.FriendsAdapter parent, FriendViewHolder holder, User user) {
        this.parent = parent;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.HOME_PROMO_CARD_ACTION, "Type", "Possible friends in Newsfeed", "Action", "Dismiss");
        // The removal and the notification both use the holder's layout position, so the list
        // entry and the animated row stay in step; the notification goes to the adapter held by
        // the busy item.
        parent.friends.remove(holder.getLayoutPosition());
        parent.busyItem.adapter.notifyItemRemoved(holder.getLayoutPosition());
        // Work on a copy: the set returned by the preferences must not be modified in place
        Set<String> dismissedItems = new HashSet<>(MainApplication.getPreferences().getStringSet("dismissed_busy_item", new HashSet<>()));
        // Ids are kept as strings because the preference stores a string set; dismissing the same
        // id twice leaves the set unchanged.
        dismissedItems.add(String.valueOf(user.getId()));
        MainApplication.getPreferences().edit().putStringSet("dismissed_busy_item", dismissedItems).apply();
    }
}
