/*
 * Reconciles the signed-in user's Facebook friends on the service with a locally saved set of ids
 * of friends found not followed. It runs only when there is both an app user and a Facebook access
 * token. With auto-follow off, it rebuilds that set from the current friend list. With auto-follow
 * on, it follows each newly seen unfollowed friend whose profile is visible and adds that friend
 * to the set, so later runs skip them. The set is written back to shared preferences at the end.
 */
package app.jobs;

import android.content.SharedPreferences;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.UserRelationship;
import com.android.soltator.jsonModels.SocialNetwork;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.facebook.AccessToken;
import com.soltator.android.CoreApplication;

import com.birbit.android.jobqueue.RetryConstraint;
import com.birbit.android.jobqueue.Params;
import lib.network.util.NetworkUtils;
import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FacebookFollowTask extends Job {

    public FacebookFollowTask() {
        super(new Params(1));
    }

    @Override
    public void onRun() throws Throwable {
        if (CoreApplication.getCurrentUserId() != 0) {
            if (AccessToken.getCurrentAccessToken() != null) {
                SharedPreferences preferences = MainApplication.getPreferences();
                // Null when nothing has been saved yet; both branches below handle that case.
                Set<String> temp = preferences.getStringSet("pref_non_followed_friends", null);
                // Get friends
                Response<List<UserBackend>> response = getGoRestInterface().getSocialFriends(SocialNetwork.facebook,
                        AccessToken.getCurrentAccessToken().getUserId(),
                        AccessToken.getCurrentAccessToken().getToken()).execute();
                if (response.isSuccessful()) {
                    List<UserBackend> users = response.body();
                    if (users != null && !users.isEmpty()) {
                        // Maintain a list of current non followed friends
                        if (!preferences.getBoolean("prefs_fb_autofollow_friends", false)) {
                            // Replaces the saved set wholesale, so friends who are now followed
                            // drop out of it.
                            temp = new HashSet<>();
                            for (UserBackend user : users) {
                                UserRelationship relationship = user.relationship;
                                if (relationship != null && !relationship.getIs_followed_by_me()) {
                                    temp.add(String.valueOf(user.getId()));
                                }
                            }
                        } else if (preferences.getBoolean("prefs_fb_autofollow_friends", false)) {
                            for (UserBackend user : users) {
                                UserRelationship relationship = user.relationship;
                                if (relationship != null && !relationship.getIs_followed_by_me()) {
                                    // Make sure that we don't auto follow previously found non followed friends
                                    if (temp == null || !temp.contains(String.valueOf(user.getId()))) {
                                        // Make sure we aren't trying to follow people with private accounts
                                        if (user.getVisibility().equals(UserVisibility.all) || user.getVisibility().equals(UserVisibility.authorized)) {
                                            // The follow request runs asynchronously and its
                                            // result is only checked, never fed back into the set,
                                            // so a friend whose follow fails is still recorded.
                                            getGoRestInterface().followUser(user.getId()).enqueue(new Callback<Void>() {
                                                @Override
                                                public void onResponse(Call<Void> call, Response<Void> response) {
                                                    NetworkUtils.checkResponse(response);
                                                }

                                                @Override
                                                public void onFailure(Call<Void> call, Throwable t) {
                                                }
                                            });
                                        }
                                        if (temp == null) {
                                            temp = new HashSet<>();
                                        }
                                        // Added whether or not a follow was sent, so private
                                        // friends are not rechecked either. For example, with
                                        // saved {"5"} and unfollowed friends 5 and a public 7,
                                        // only 7 is followed and the set becomes {"5", "7"}.
                                        temp.add(String.valueOf(user.getId()));
                                    }
                                }
                            }
                        }
                    }
                }
                // An empty set is not written, so the previously saved set stays in place when no
                // unfollowed friends are found.
                if (temp != null && !temp.isEmpty()) {
                    preferences.edit().putStringSet("pref_non_followed_friends", temp).apply();
                }
            }
        }
    }

    @Override
    protected void onCancel(int errorCode, Throwable throwable) {

    }

    @Override
    public void onAdded() {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int count, int maxRetries) {
        return null;
    }
}
