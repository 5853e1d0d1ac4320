/*
 * Queued job that deletes a user vintage on the server by its id. When the id is null the run does
 * nothing and makes no request.
 */
package app.jobs;

public class DeleteUserVintageTask extends AppJob {
    public static final String TAG = DeleteUserVintageTask.class.getSimpleName();
    public final Long userVintageId;

    public DeleteUserVintageTask(Long userVintageId) {
        super(Job.QUEUE_1, 11);
        this.userVintageId = userVintageId;
    }

    @Override
    public void onRun() throws Throwable {

        if (userVintageId != null) {
            getGoRestInterface().deleteUserVintage(userVintageId).execute();
        }
    }
}
