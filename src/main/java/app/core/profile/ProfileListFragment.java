/*
 * A Fragment base class with two static checks that decide whether another user's profile content
 * stays hidden.
 */
package app.core.profile;

import androidx.fragment.app.Fragment;

import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.android.CoreApplication;

import app.db.WineDatabaseHelper;

/**
 * Base of a profile's user lists. isProfileVisible holds the rule the profile sections use to hide
 * another user's wines.
 */
public class ProfileListFragment extends Fragment {

    /**
     * True when the profile is shown to authorized viewers only (its followers) and the signed-in
     * user does not follow it; the profile's sections then stay empty.
     */
    public static boolean isProfileVisible(User user) {
        // A null user, or any visibility other than authorized, returns false straight away.
        if (user == null || user.getVisibility() != UserVisibility.authorized) {
            return false;
        }
        UserRelationship relationship = user.getUserRelationship();
        // A missing relationship counts as not followed, so an authorized profile without
        // relationship data returns true.
        return relationship == null || !relationship.getIs_followed_by_me();
    }

    /** The rule of WineStylesAdapter for the profile's other style sections: another user's stored profile that isProfileVisible. */
    public static boolean hidesStyles(long userId) {
        // The stored user is loaded even for the signed-in user's own id; that id, or a user not
        // stored locally, then gives false. Another user's authorized profile that the current
        // user does not follow gives true.
        User user = WineDatabaseHelper.getUserDao().load(userId);
        return CoreApplication.getCurrentUserId() != userId && user != null
                && !UserVisibility.none.equals(user.getVisibility()) && isProfileVisible(user);
    }
}
