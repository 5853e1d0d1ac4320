package app.callbacks2;

import com.android.vivino.databasemanager.vivinomodels.UsersFbFriends;

/**
 * Accept, reject and invite actions on a single UsersFbFriends entry.
 */
public interface FriendActionListener {
    void onAccept(UsersFbFriends person);

    void onReject(UsersFbFriends friend);

    void onInvite(UsersFbFriends person);
}
