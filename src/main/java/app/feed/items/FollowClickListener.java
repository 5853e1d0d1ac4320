/*
 * Toggles following of one suggested friend shown in the friends carousel. The tap runs inside
 * ModelConverter.runIfLoggedIn with the busy item's activity, and the user's relationship decides
 * the branch: a user not yet followed gets a FollowUserJob and a followed one gets an
 * UnfollowUserJob. Each branch logs its own analytics action and queues its job in the background
 * on the event bus.
 */
package app.feed.items;

import android.view.View;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.soltator.android.CoreApplication;

import app.jobs.FollowUserJob;
import app.jobs.UnfollowUserJob;
import app.tracking.EventTracker;
import app.auth.ModelConverter;

public class FollowClickListener implements View.OnClickListener {
    public final YourFriendsBusyItem.FriendsAdapter parent;
    public final User user;

    public FollowClickListener(YourFriendsBusyItem.FriendsAdapter parent, User user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // Copied into a local variable that the anonymous Runnable below captures.
        User friend = user;
        ModelConverter.runIfLoggedIn(parent.busyItem.activity, new Runnable() {
            @Override
            public void run() {
                // The follow state is read when the runnable executes, so it reflects the
                // relationship at that moment rather than at construction.
                if (!friend.getUserRelationship().getIs_followed_by_me()) {
                    CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.HOME_PROMO_CARD_ACTION, "Type", "Possible friends in Newsfeed", "Action", "Follow");
                    // Only the follow branch checks login a second time and shows the login prompt
                    // instead of queuing a job; the unfollow branch has no such check.
                    if (!ModelConverter.isLoggedIn()) {
                        ModelConverter.showLoginPrompt();
                        return;
                    }
                    MainApplication.eventBus.addJobInBackground(new FollowUserJob(friend));
                    return;
                }
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.HOME_PROMO_CARD_ACTION, "Type", "Possible friends in Newsfeed", "Action", "Unfollow");
                MainApplication.eventBus.addJobInBackground(new UnfollowUserJob(friend));
            }
        });
    }
}
