/*
 * Builds the profile fragment from the launch extras on a fresh start and offers setActionBarTitle
 * for setting the screen's title.
 */
package com.android.vivino.profile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.android.CoreApplication;

import app.filter2.UserProfileFragment;
import soltator.web.app.R;

/**
 * A user's profile on its own screen: UserProfileFragment for the extras "arg_user_id" (default
 * the signed-in user), "arg_user_seo" and "ARG_USER_PRIVATE".
 */
public class UserProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // After recreation the FragmentManager restores the fragment, so it is built only on a
        // fresh start.
        if (savedInstanceState == null) {
            // Without arg_user_id the signed-in user's own profile is shown; a missing private
            // flag reads as false.
            long userId = getIntent().getLongExtra("arg_user_id", CoreApplication.getCurrentUserId());
            UserProfileFragment fragment = UserProfileFragment.newInstance(userId,
                    getIntent().getStringExtra("arg_user_seo"), getIntent().getBooleanExtra("ARG_USER_PRIVATE", false));
            getSupportFragmentManager().beginTransaction().replace(R.id.profile_container, fragment).commit();
        }
    }

    public void setActionBarTitle(String title) {
        setTitle(title);
        // A theme without an action bar gives null here; the window title is set either way.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}
