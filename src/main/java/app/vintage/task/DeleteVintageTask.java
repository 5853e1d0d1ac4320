/*
 * Deletes a user vintage's structure on the server, using the record stored locally under
 * vintageId; the request is sent synchronously inside the job.
 */
package app.vintage.task;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.jobs.AppJob;

public class DeleteVintageTask extends AppJob {

    public static final String TAG = DeleteVintageTask.class.getSimpleName();
    public final Long vintageId;

    public DeleteVintageTask(Long vintageId) {
        super(DeleteVintageTask.class.getSimpleName(), 2);
        this.vintageId = vintageId;
    }

    @Override
    public void onRun() throws Throwable {
        // A null vintageId, or no stored record for it, ends the run with nothing sent.
        if (this.vintageId != null) {
            final UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(this.vintageId);

            if (userVintage == null) {
                return;
            }

            // A stored record whose id is still null makes the run throw, so the job fails instead
            // of sending a request.
            if (userVintage.getId() == null) {
                throw new Throwable("Wait for server user vintage id...");
            }

            ApiClient.getInstance()
                     .getGoRestInterface()
                     .deleteUserVintageStructure(userVintage.getId())
                     .execute();
        }
    }

}
