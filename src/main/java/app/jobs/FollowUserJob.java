package app.jobs;

import android.util.Log;

import com.android.vivino.databasemanager.vivinomodels.User;
import com.android.vivino.requestbodies.FriendsActions;

import app.db.WineDatabaseHelper;
import sdk.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowUserJob extends AppJob {

    public static final String TAG = FollowUserJob.class.getSimpleName();
    public long userId;

    public FollowUserJob(User user) {
        super(Job.QUEUE_1, 2);

        // The follow flag is set on the passed object only, not saved. A cancel loads the stored
        // user and clears the flag there.
        userId =  user.getId();
        user.getUserRelationship().setIs_followed_by_me(true);
    }

    @Override
    public void a(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");

        User failedUser = WineDatabaseHelper.getUserDao().load(userId);
        failedUser.getUserRelationship().setIs_followed_by_me(false);
        failedUser.update();
    }

    @Override
    public void q() throws Throwable {
        List<FriendsActions.FriendId> friendActionList = new ArrayList<FriendsActions.FriendId>(1);
        friendActionList.add(new FriendsActions.FriendId(userId));

        x.d0<Void> localFollowResponse = getGoRestInterface().followUser(userId).B();

        NetworkUtils.checkResponse(localFollowResponse);

        if (!localFollowResponse.a()) {
            // A failed response calls the cancel hook directly so the local follow flag is
            // reverted.
            a(7, new Throwable("Error while following friend"));
        }

    }
}
