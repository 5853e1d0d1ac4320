/*
 * Callback for actions on a single UsersFbFriends entry: accept, reject, invite, follow, unfollow
 * and click.
 */
package app.callbacks2;

import com.android.soltator.databasemanager.vivinomodels.UsersFbFriends;

public interface FriendActionListener {
    void onAccept(UsersFbFriends person);

    void onReject(UsersFbFriends friend);

    void onInvite(UsersFbFriends person);

    void onFollowed(UsersFbFriends friend);

    void onUnfollowed(UsersFbFriends friend);

    void onFriendClicked(UsersFbFriends friend);
}
