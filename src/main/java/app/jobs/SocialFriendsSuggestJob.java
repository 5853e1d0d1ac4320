/*
 * Asks the server for the current user's friends on the social network, using the current access
 * token and the stored user id. The two constructor flags choose which of two checks run over that
 * one friend list. The activity check picks the newest qualifying friend, saves up to five of
 * their recent wine activities in one transaction and posts UserActivity. The follow check
 * collects unfollowed, undismissed friends and posts UserListHolder. The set of dismissed card ids
 * read at the start is shared by both checks.
 */
package app.jobs;

import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.soltator.jsonModels.SocialNetwork;
import com.android.soltator.restmanager.jsonModels.LastActivity;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.facebook.AccessToken;
import com.soltator.android.CoreApplication;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.UserVintageRepository;
import app.account.helpers.VintageUtils;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.UserActivity;
import app.model.holder.UserListHolder;
import model.convert.ModelConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Fetches the user's Facebook friends and posts a recent friend activity card
 * and a follow suggestion card.
 */
public class SocialFriendsSuggestJob extends Job {

    public static final String TAG = SocialFriendsSuggestJob.class.getSimpleName();

    public final boolean checkActivities;
    public final boolean checkFollowers;

    public SocialFriendsSuggestJob(boolean checkActivities, boolean checkFollowers) {
        super(2, SocialFriendsSuggestJob.class.getSimpleName());
        this.checkActivities = checkActivities;
        this.checkFollowers = checkFollowers;
    }

    @Override
    public void onRun() throws Throwable {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Without a logged-in token there is nothing to ask for, so the job ends without error.
        if (accessToken == null) {
            return;
        }
        String facebookUserId = MainApplication.getPreferences().getString("facebook_user_id", null);

        // The dismissed set holds user ids as strings; an absent preference gives an empty set.
        Set<String> dismissedCards = MainApplication.getPreferences().getStringSet("dismissed_cards_wines", new HashSet<String>());
        retrofit2.Response socialFriendsResponse = getGoRestInterface().getSocialFriends(SocialNetwork.facebook, facebookUserId, accessToken.getToken()).execute();

        // A failed request is logged and the run ends normally, so it is not retried.
        if (!socialFriendsResponse.isSuccessful()) {
            Log.w(TAG, "Unsuccessful response");
            return;
        }

        List<UserBackend> friends = (List<UserBackend>) socialFriendsResponse.body();

        if (checkActivities && !friends.isEmpty()) {

            UserBackend latestUser = null;
            // Despite its name, this is the lowest ratings count a friend needs to qualify.
            final int FRIENDS_MAX_RATINGS = 3;
            for (UserBackend user : friends) {
                LastActivity lastActivity = user.last_activity;
                // Friends with no recorded activity cannot be compared by date and are skipped.
                if (lastActivity == null) {
                    continue;
                }
                if (user.getId() == CoreApplication.getCurrentUserId()) {
                    //ignore self...
                    continue;
                }

                //we are only interested in latest activity
                Date SEVEN_DAYS_AGO = new Date(System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS));
                int ratingsCount = 0;
                if (user.statistics != null) {
                    ratingsCount = user.statistics.getRatings_count();
                }
                boolean cardDismissed = dismissedCards.contains(String.valueOf(user.getId()));
                String ratingsMessage = "ratingsCount: " + ratingsCount;
                String visibilityMessage = "visibility: " + user.getVisibility();
                String occurredAtMessage = "occuredAt: " + lastActivity.occurred_at;
                String followedMessage = "isFollowedByMe: " + user.relationship.getIs_followed_by_me();
                String dismissedMessage = "cardDismissed: " + cardDismissed;
                // A friend qualifies if not yet followed, active in the last seven days, visible
                // to all, holding at least three ratings and not dismissed. Among those, the
                // latest activity wins; for example, friends active two and five days ago both
                // qualify, and the one from two days ago is kept.
                if (!user.relationship.getIs_followed_by_me() &&
                        lastActivity.occurred_at.after(SEVEN_DAYS_AGO) &&
                        user.getVisibility() == UserVisibility.all &&
                        ratingsCount >= FRIENDS_MAX_RATINGS &&
                        !cardDismissed &&
                        (latestUser == null || lastActivity.occurred_at.after(latestUser.last_activity.occurred_at))) {
                    latestUser = user;
                }
            }

            if (latestUser != null) {
                final int COLLECTION_MIN_SIZE = 3;
                final int COLLECTION_MAX_SIZE = 5;

                List<Long> vintages = new ArrayList<>();
                // Asks for the chosen friend's 20 most recent activities, starting at offset 0.
                retrofit2.Response response = getGoRestInterface().getUserLatestActivities(Long.toString(latestUser.getId()), 0l, 20).execute();

                // All saves from the activity list happen inside one transaction. endTransaction
                // sits in finally, so the transaction is closed even when a save throws.
                WineDatabaseHelper.beginTransaction();
                try {
                    for (ActivityItem activity : (List<ActivityItem>) response.body()) {
                        // Only user-vintage activities add to the collection; other activity types
                        // are skipped.
                        if (activity.object_type != ActivityObjectType.user_vintage) {
                            continue;
                        }
                        UserVintageBackend uv = (UserVintageBackend) activity.getObject();
                        // Another user's vintage is saved under that user's id, while the current
                        // user's own activity only saves the vintage itself.
                        if (activity.subject_id != CoreApplication.getCurrentUserId()) {
                            UserVintageRepository.saveBackendForUser(uv, activity.subject_id, false);
                        } else {
                            VintageUtils.saveVintageBackend(uv.vintage);
                        }
                        vintages.add(uv.getVintage_id());
                        // Stops after five vintages even if more activities remain.
                        if (vintages.size() == COLLECTION_MAX_SIZE) {
                            break;
                        }

                    }
                    WineDatabaseHelper.markTransactionSuccessful();
                } finally {
                    WineDatabaseHelper.endTransaction();
                }

                // Requires at least three vintages; for example, with only two the card is
                // dropped, though the saved rows stay.
                if (vintages.size() > COLLECTION_MIN_SIZE - 1) {
                    // Prices are fetched before posting, so the card is built from vintages that
                    // have price data requested.
                    CheckoutPriceMapper.fetchPriceAvailabilities(vintages);
                    postEvent(new UserActivity(ModelConverter.persistUser(latestUser), vintages, latestUser.last_activity));
                }
            }
        }

        if (checkFollowers && !friends.isEmpty()) {
            final int MIN_FOLLOWERS_COUNT = 3;
            // Fewer than three friends ends the run, because no suggestion list could reach the
            // minimum size.
            if (friends.size() < MIN_FOLLOWERS_COUNT) {
                return;
            }
            List<User> candidates = new ArrayList<>(MIN_FOLLOWERS_COUNT);

            for (UserBackend user : friends) {
                if (user.last_activity == null) {
                    continue;
                }

                boolean cardDismissed = dismissedCards.contains(String.valueOf(user.getId()));
                CommonHelpers.stringBuilder("isFollowedByMe: ").append(user.relationship.getIs_followed_by_me()).toString();
                String dismissedMessage = "cardDismissed: " + cardDismissed;
                // Unlike the activity card, suggestions do not check visibility, ratings count or
                // recency, only follow state and dismissal.
                if (!user.relationship.getIs_followed_by_me() && !cardDismissed) {
                    User u = ModelConverter.persistUser(user);
                    candidates.add(u);
                }
            }
            // The list is posted only when at least three candidates remain after filtering.
            if (candidates.size() >= MIN_FOLLOWERS_COUNT) {
                postEvent(new UserListHolder(candidates));
            }
        }
    }
}
