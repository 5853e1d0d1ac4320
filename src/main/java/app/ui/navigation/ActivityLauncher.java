/*
 * Builds explicit intents by class name for screens reached from several lists, so callers need no
 * compile-time reference to the target activity.
 */
package app.ui.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's screens that several lists link to.
 */
public class ActivityLauncher {

    public static final String USER_PROFILE_ACTIVITY = "com.android.vivino.profile.UserProfileActivity";

    /** The profile screen of that user; it reads the id as "arg_user_id", like UserProfileFragment. */
    public static Intent userProfileIntent(Context context, long userId) {
        Intent intent = new Intent();
        // setClassName with a context uses the context's own package, so the activity must be
        // declared in this app's manifest or startActivity throws ActivityNotFoundException.
        intent.setClassName(context, USER_PROFILE_ACTIVITY);
        intent.putExtra("arg_user_id", userId);
        return intent;
    }

    public static void openUserProfile(Context context, long userId) {
        context.startActivity(userProfileIntent(context, userId));
    }
}
