/*
 * Opens the profile of one suggested friend from the carousel's show-all control. It logs a Show
 * All analytics action first, then launches from the busy item's activity.
 */
package app.feed.items;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.soltator.android.CoreApplication;

import app.tracking.EventTracker;
import app.ui.navigation.ActivityLauncher;

public class ShowAllClickListener implements View.OnClickListener {
    public final YourFriendsBusyItem.FriendsAdapter parent;
    public final User user;

    public ShowAllClickListener(YourFriendsBusyItem.FriendsAdapter parent, User user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.HOME_PROMO_CARD_ACTION, "Type", "Possible friends in Newsfeed", "Action", "Show All");
        // The boxed id is unboxed with longValue, so user.getId() must not return null here.
        ActivityLauncher.openUserProfile(parent.busyItem.activity, user.getId().longValue());
    }
}
