package app.callbacks;

import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.vivino.activities.ReviewActivity;
import com.android.vivino.jsonModels.ErrorResponse;
import com.android.soltator.jsonModels.SocialNetwork;
import com.twitter.sdk.android.core.TwitterAuthToken;

import g.b0.j_2;

import app.api.ApiClient;

import j.r.e.a.a.Callback;
import j.r.e.a.a.Result;
import j.r.e.a.a.TwitterException;
import j.r.e.a.a.TwitterSession;

import soltator.web.app.R;

import x.Call;
import x.Response;

/**
 * Links a Twitter login to the account; any failure unchecks the share toggle so it matches the
 * real state.
 */
public class TwitterLoginCallback extends Callback<TwitterSession> {

    public final ReviewActivity activity;

    public TwitterLoginCallback(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override public void a(Result<TwitterSession> result) {
        // The user name is stored before the server link is confirmed, so it stays saved even when
        // linking fails.
        MainApplication.getPreferences().edit().putString("twitter_user_name", result.a.d()).apply();
        TwitterSession session = result.a;
        TwitterAuthToken authToken = session.a();
        ApiClient.getInstance().getGoRestInterface()
                .connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.c()), authToken.b + "|" + authToken.c)
                .a(new x.Callback<Void>() {
                    @Override public void onFailure(Call<Void> call, Throwable throwable) {
                        Log.e(ReviewActivity.TAG, "connectToSocialNetwork failure");
                        activity.twitterToggle.setChecked(false);
                        MainApplication.showToast(R.string.error);
                    }

                    @Override public void onResponse(Call<Void> call, Response<Void> response) {
                        // Successful responses need no action; the toggle stays checked.
                        if (!response.isSuccessful()) {
                            Log.w(ReviewActivity.TAG, "message: " + response.a.d_3);
                            activity.twitterToggle.setChecked(false);
                            ErrorResponse errorResponse = j_2.a(response);
                            if (errorResponse != null && errorResponse.getError() != null) {
                                // A toast is shown only when the error body parses; otherwise the
                                // toggle is reset silently.
                                MainApplication.showToast(errorResponse.getError().getMessage());
                            }
                        }
                    }
                });
    }

    @Override public void a(TwitterException e) {
        activity.twitterToggle.setChecked(false);
        MainApplication.showToast(e.getMessage());
    }
}
