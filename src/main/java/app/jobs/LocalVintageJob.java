/*
 * Holds only the local id and reloads the row when it runs, so the place sent is whatever the row
 * holds at run time, not when the job was queued.
 */
package app.jobs;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.requestbodies.LocationUserVintageBody;

import app.db.WineDatabaseHelper;

/**
 * Sends where a stored user vintage was had (its place) to the server.
 */
public class LocalVintageJob extends AppJob {
    public final long userVintageLocalId;

    public LocalVintageJob(UserVintage userVintage) {
        super(LocalVintageJob.class.getSimpleName(), 2);
        this.userVintageLocalId = userVintage.getLocal_id();
    }

    @Override
    public void onRun() throws Throwable {
        UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(userVintageLocalId);
        // Without a server id there is nothing to update yet; the upload sends the place with it.
        if (userVintage == null || userVintage.getId() == null) {
            return;
        }
        // The response is not inspected; only an exception from execute fails the job.
        getGoRestInterface().locationUserVintage(userVintage.getId(), new LocationUserVintageBody(userVintage.getPlace())).execute();
    }
}
