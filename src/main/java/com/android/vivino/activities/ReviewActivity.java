/*
 * Holds the share toggles and the Facebook token that the sign-in callbacks hand over.
 */
package com.android.vivino.activities;

import android.widget.CompoundButton;

import com.facebook.AccessToken;
import com.soltator.android.activities.BaseActivity;

/**
 * The review screen's sharing part: the Facebook and Twitter share toggles the sign-in callbacks
 * (TokenRefreshListener, TwitterLoginCallback) set. The first commit holds no other part of the
 * screen and nothing starts it.
 */
public class ReviewActivity extends BaseActivity {
    public static final String TAG = ReviewActivity.class.getSimpleName();

    /**
     * Set from outside; fetchFacebookProfile needs facebookToggle assigned before it is called.
     */
    public CompoundButton facebookToggle;
    public CompoundButton twitterToggle;
    public AccessToken accessToken;

    /**
     * The Facebook profile the review is shared as. Facebook's Graph API is not rebuilt: the token
     * is kept and the toggle can be used again.
     */
    public void fetchFacebookProfile(AccessToken token) {
        accessToken = token;
        facebookToggle.setEnabled(true);
    }
}
