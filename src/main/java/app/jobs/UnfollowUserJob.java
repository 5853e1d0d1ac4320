/*
 * Sets the follow flag to false when the job is built, before any request is made. onRun sends the
 * unfollow, and onCancel reloads the stored user by id and writes the flag back to true.
 */
package app.jobs;

import android.util.Log;

import com.android.soltator.databasemanager.vivinomodels.User;

import app.db.WineDatabaseHelper;
import lib.network.util.NetworkUtils;
import retrofit2.Response;

/**
 * Unfollows a user; the counterpart of FollowUserJob(User). A cancel sets the stored follow flag back.
 */
public class UnfollowUserJob extends AppJob {

    public static final String TAG = UnfollowUserJob.class.getSimpleName();
    public long userId;

    public UnfollowUserJob(User user) {
        super(Job.QUEUE_1, 2);
        userId = user.getId();
        // Only the passed object is changed here; no update() is called on it.
        user.getUserRelationship().setIs_followed_by_me(false);
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");
        User failedUser = WineDatabaseHelper.getUserDao().load(userId);
        // Reloaded by id because the job keeps only the id, not the User object.
        failedUser.getUserRelationship().setIs_followed_by_me(true);
        failedUser.update();
    }

    @Override
    public void onRun() throws Throwable {
        Response<Void> response = getGoRestInterface().unfollowUser(userId).execute();
        NetworkUtils.checkResponse(response);
        if (!response.isSuccessful()) {
            // A non-successful response calls onCancel directly, so the flag is restored and the
            // job then ends normally instead of throwing.
            onCancel(7, new Throwable("Error while unfollowing friend"));
        }
    }
}
