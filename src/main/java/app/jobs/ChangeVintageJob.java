/*
 * Pushes a vintage correction for one user vintage to the server through the
 * Job.USER_VINTAGE_QUEUE queue. The constructor captures the row's local id and its vintage id at
 * that moment. onRun reloads the row by local id and chooses the request by whether the row has a
 * server id: addWine when it has none, changeVintageUserVintage when it has one. A usable answer
 * is saved under the same local id, and UserVintageChangedEvent is posted for that id.
 */
package app.jobs;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.android.vivino.requestbodies.AddWineBody;
import com.android.vivino.requestbodies.ChangeVintageUserVintageBody;
import com.android.vivino.requestbodies.Price;
import com.soltator.android.CoreApplication;

import app.account.helpers.UserVintageRepository;
import app.db.WineDatabaseHelper;
import app.model.holder.UserVintageChangedEvent;

import retrofit2.Response;

/**
 * Moves a user's wine to the vintage it was corrected to: the new vintage id is taken when the job
 * is made (the caller has just pointed the row at it), and the server's answer is stored.
 */
public class ChangeVintageJob extends AppJob {
    public final long localId;
    /**
     * Boxed, so a row with no vintage yet gives null, and onRun then ends without a request.
     */
    public final Long vintageId;

    public ChangeVintageJob(UserVintage userVintage) {
        super(Job.USER_VINTAGE_QUEUE, 2);
        this.localId = userVintage.getLocal_id();
        // Captured here rather than read again in onRun, so a later edit to the row's vintage
        // before the job runs does not change what is sent.
        this.vintageId = userVintage.getVintage_id();
    }

    @Override
    public void onRun() throws Throwable {
        UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(localId);
        // The row may have been deleted since the job was queued. With no row or no captured
        // vintage, the job ends quietly and sends nothing.
        if (userVintage == null || vintageId == null) {
            return;
        }
        // A wine that is not on the server yet is added there with its new vintage.
        Response<UserVintageBackend> response = userVintage.getId() == null
                ? getGoRestInterface().addWine(CoreApplication.getCurrentUserId(), vintageId, new AddWineBody(userVintage.getPlace(),
                        userVintage.getLabelScan() != null ? userVintage.getLabelScan().getId() : null,
                        userVintage.getLocal_price() != null ? new Price(userVintage.getLocal_price()) : null, userVintage.getPersonal_note())).execute()
                : getGoRestInterface().changeVintageUserVintage(userVintage.getId(), new ChangeVintageUserVintageBody(vintageId)).execute();
        // An unsuccessful response or an empty body saves nothing and posts no event, and onRun
        // still returns normally. Only an exception thrown by execute leaves the method.
        if (response.isSuccessful() && response.body() != null) {
            UserVintageBackend backend = response.body();
            // The job's local id is set on the server answer before saving, so the saved record
            // refers to the same row that was loaded above.
            backend.setLocal_id(localId);
            UserVintageRepository.saveBackendForCurrentUser(backend);
            postEvent(new UserVintageChangedEvent(localId));
        }
    }
}
