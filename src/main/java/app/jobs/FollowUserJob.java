/*
 * Sends follow-relationship changes for one user in two modes. Built from a User, it marks that
 * object as followed right away, calls the follow endpoint synchronously in onRun, and on failure
 * or cancellation reloads the user and clears the flag in the database. Built with a FollowAction,
 * it fires the matching endpoint asynchronously through enqueueRequest, so onRun returns before
 * the server replies and the reply never reaches the retry or cancel logic.
 */
package app.jobs;

import android.util.Log;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.vivino.requestbodies.FriendsActions;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import lib.network.util.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class FollowUserJob extends AppJob {

    public static final long serialVersionUID = 8196129812862989023L;
    public static final String TAG = FollowUserJob.class.getSimpleName();
    public Long userId;
    // Null for a job built from a User: a plain follow that is rolled back on cancel.
    public FollowAction action;

    /**
     * Grouped under Job.QUEUE_1 rather than the class name, so it runs in turn with other jobs
     * that use that group.
     */
    public FollowUserJob(User user) {
        super(Job.QUEUE_1, 2);

        userId =  user.getId();
        // Only the passed object changes here; nothing is saved, and onCancel writes the reverse
        // through a fresh load from the database.
        user.getUserRelationship().setIs_followed_by_me(true);
    }

    public FollowUserJob(Long userId, FollowAction action) {
        super(FollowUserJob.class.getSimpleName(), 2);
        this.userId = userId;
        this.action = action;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");
        if (action != null) {
            return;
        }

        // The user is loaded anew by id because the job keeps only the id, not the object it was
        // built from.
        User failedUser = WineDatabaseHelper.getUserDao().load(userId);
        failedUser.getUserRelationship().setIs_followed_by_me(false);
        failedUser.update();
    }

    /**
     * The callback only passes the response to NetworkUtils.checkResponse; a network failure
     * reaches onFailure and goes no further.
     */
    public final void enqueueRequest(Call<Void> call) {
        call.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                NetworkUtils.checkResponse(response);
            }
        });
    }

    @Override
    public void onRun() throws Throwable {
        // Action jobs finish as soon as the call is enqueued; the base retry rule never sees their
        // outcome.
        if (action != null) {
            runAction();
            return;
        }
        List<FriendsActions.FriendId> friendActionList = new ArrayList<FriendsActions.FriendId>(1);
        friendActionList.add(new FriendsActions.FriendId(userId));

        Response<Void> localFollowResponse = getGoRestInterface().followUser(userId).execute();

        NetworkUtils.checkResponse(localFollowResponse);

        // An unsuccessful status does not throw, so the rollback is done here by calling onCancel
        // directly rather than through the queue.
        if (!localFollowResponse.isSuccessful()) {
            onCancel(7, new Throwable("Error while following friend"));
        }

    }

    private void runAction() {
        // FOLLOW, FOLLOWING and REQUESTED all send a follow request; NONE matches no case and
        // sends nothing.
        switch (action) {
            case FOLLOW:
            case FOLLOWING:
            case REQUESTED:
                enqueueRequest(ApiClient.getInstance().getGoRestInterface().followUser(userId));
                break;
            case UNFOLLOW:
                enqueueRequest(ApiClient.getInstance().getGoRestInterface().unfollowUser(userId));
                break;
            case ALLOW:
                enqueueRequest(ApiClient.getInstance().getGoRestInterface().acceptFollowRequest(userId));
                break;
            case IGNORE:
                enqueueRequest(ApiClient.getInstance().getGoRestInterface().ignoreFollowRequest(userId));
                break;
            case UNREQUEST:
                enqueueRequest(ApiClient.getInstance().getGoRestInterface().revokeFollowRequest(userId));
                break;
        }
    }

    public enum FollowAction {
        FOLLOW, FOLLOWING, REQUESTED, UNFOLLOW, ALLOW, IGNORE, UNREQUEST, NONE,
    }
}
