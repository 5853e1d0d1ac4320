/*
 * Reacts to a Facebook access-token refresh for the review screen. A failure re-enables the
 * Facebook toggle; a success stores the new token on the activity and then fetches the profile
 * with it.
 */
package app.callbacks;

import com.android.vivino.activities.ReviewActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookException;

public class TokenRefreshListener implements AccessToken.AccessTokenRefreshCallback {

    public final ReviewActivity activity;

    public TokenRefreshListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnTokenRefreshFailed(FacebookException exception) {
        activity.facebookToggle.setEnabled(true);
    }

    @Override
    public void OnTokenRefreshed(AccessToken accessToken) {
        activity.accessToken = accessToken;
        activity.fetchFacebookProfile(accessToken);
    }
}
