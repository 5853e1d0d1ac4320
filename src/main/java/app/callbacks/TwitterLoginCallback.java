/*
 * Completes a Twitter sign-in started from ReviewActivity. On success it stores the Twitter user
 * name in preferences and sends the user id and a token|secret string to the backend to link the
 * account. If the login or the linking fails, the Twitter toggle is switched back off and a toast
 * may report the error. A successful link changes nothing on screen here.
 */
package app.callbacks;

import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.vivino.activities.ReviewActivity;
import com.android.vivino.jsonModels.ErrorResponse;
import com.android.soltator.jsonModels.SocialNetwork;
import com.twitter.sdk.android.core.TwitterAuthToken;

import app.api.ApiClient;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import common.util.ModelConverter;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Response;

public class TwitterLoginCallback extends Callback<TwitterSession> {

    public final ReviewActivity activity;

    public TwitterLoginCallback(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override public void success(Result<TwitterSession> result) {
        // The name is saved with apply before the backend call, so it stays stored even when
        // linking later fails.
        MainApplication.getPreferences().edit().putString("twitter_user_name", result.data.getUserName()).apply();
        TwitterSession session = result.data;
        TwitterAuthToken authToken = session.getAuthToken();
        // Token and secret are joined with a pipe into one string; for example, token A and secret
        // B become "A|B".
        ApiClient.getInstance().getGoRestInterface()
                .connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.getUserId()), authToken.token + "|" + authToken.secret)
                .enqueue(new retrofit2.Callback<Void>() {
                    // A transport failure logs, turns the toggle off and shows the generic error
                    // string.
                    @Override public void onFailure(Call<Void> call, Throwable throwable) {
                        Log.e(ReviewActivity.TAG, "connectToSocialNetwork failure");
                        activity.twitterToggle.setChecked(false);
                        MainApplication.showToast(R.string.error);
                    }

                    @Override public void onResponse(Call<Void> call, Response<Void> response) {
                        // An HTTP error also turns the toggle off. A toast appears only when the
                        // error body parses into an ErrorResponse that has an error object.
                        if (!response.isSuccessful()) {
                            Log.w(ReviewActivity.TAG, "message: " + response.message());
                            activity.twitterToggle.setChecked(false);
                            ErrorResponse errorResponse = ModelConverter.parseError(response);
                            if (errorResponse != null && errorResponse.getError() != null) {
                                MainApplication.showToast(errorResponse.getError().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * A failed Twitter login turns the toggle off and shows the SDK exception's message.
     */
    @Override public void failure(TwitterException e) {
        activity.twitterToggle.setChecked(false);
        MainApplication.showToast(e.getMessage());
    }
}
