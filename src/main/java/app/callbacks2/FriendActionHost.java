/*
 * Callback for a friends screen host: follow and unfollow by boxed user id, refresh, selection of
 * a UserBackend or a UsersFbFriends entry, and changes to the friend count.
 */
package app.callbacks2;

import com.android.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.android.vivino.restmanager.vivinomodels.UserBackend;

public interface FriendActionHost {
    void onFollowed(Long userId);

    void onFriendsRefresh();

    void onUserSelected(UserBackend userContext);

    void onFriendCountChanged(int count);

    void onUnfollowed(Long userId);

    void onFbFriendSelected(UsersFbFriends usersFbFriends);
}
