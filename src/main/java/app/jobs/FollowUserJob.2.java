package app.jobs;

import app.api.ApiClient;
import lib.network.util.NetworkUtils;

public class FollowUserJob extends AppJob {

    public static final long serialVersionUID = 8196129812862989023L;
    public static final String TAG = FollowUserJob.class.getSimpleName();
    public final Long userId;
    public final FollowAction action;


    public FollowUserJob(Long userId, FollowAction action) {
        super(FollowUserJob.class.getSimpleName(), 2);
        this.userId = userId;
        this.action = action;
    }

    /**
     * Sends the call asynchronously. Failures are ignored and any response goes to the shared
     * handler, so the job finishes before the server answers.
     */
    public final void enqueueRequest(x.b<Void> call) {
        call.a(new x.d<Void>() {
            @Override
            public void onFailure(x.b<Void> call, Throwable throwable) {
            }

            @Override
            public void onResponse(x.b<Void> call, x.d0<Void> response) {
                NetworkUtils.handleResponse(response);
            }
        });
    }

    @Override
    public void q() throws Throwable {
        switch (action) {
            // FOLLOW, FOLLOWING and REQUESTED all send a follow request; NONE sends nothing.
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
