/*
 * Uploads one locally saved user vintage once its prerequisites are ready: a place with a server
 * id and a label scan whose match is no longer pending. A vintage without a server id is created
 * through addWine and the reply is stored against the same local id; one that already has a server
 * id only gets its location sent. Unmet prerequisites throw a bare Throwable, which the base retry
 * rule reruns with growing delays, so the job waits on other work without being cancelled.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.requestbodies.AddWineBody;
import com.android.vivino.requestbodies.LocationUserVintageBody;
import com.android.vivino.requestbodies.Price;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;

import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.model.holder.UserVintageChangedEvent;
import app.model.holder.VintageListLoader;

import java.util.Collections;

public class UserVintageSyncJob extends AppJob {

    public static final String TAG = UserVintageSyncJob.class.getSimpleName();

    public final long localVintageId;

    public UserVintageSyncJob(UserVintage userVintage) {
        // Vintages still unknown to the server go into the Job.QUEUE_1 group, which other jobs in
        // this package also use, so the add runs in turn with them; known ones share a group named
        // after the class.
        super(userVintage.getId() != null ? TAG : Job.QUEUE_1, 2);
        // Only the local id is kept; onRun reloads the row so it uploads whatever state the
        // vintage has by then.
        localVintageId = userVintage.getLocal_id();

    }

    @Override
    public void onRun() throws Throwable {
        UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(localVintageId);

        // A deleted row, or one without a place, ends the job with nothing sent and no retry.
        if (userVintage == null) {
            return;
        }

        if (userVintage.getPlace() == null) {
            return;
        }

        // Check that label scan has no pending match status
        LabelScan labelScan = userVintage.getLabelScan();

        // Analyzing, Offline, Created and RetryFailedUpload count as pending; any other status, or
        // no scan at all, lets the upload go ahead.
        if (labelScan != null &&
                (MatchStatus.Analyzing.equals(labelScan.getMatch_status())
                    || MatchStatus.Offline.equals(labelScan.getMatch_status())
                    || MatchStatus.Created.equals(labelScan.getMatch_status())
                    || MatchStatus.RetryFailedUpload.equals(labelScan.getMatch_status()) )) {
            throw new Throwable("Photo matching is still pending...");
        }

        // Before we add the user vintage we need to assert that a new place was added
        if (userVintage.getPlace().getId() == null) {
            throw new Throwable("No place id, wait for AddPlaceJob to finish!");
        }

        if (userVintage.getId() == null) {
            // The scan id is sent only when a scan exists, and a price only when a local price
            // exists.
            Long labelScanId = labelScan != null ? labelScan.getId() : null;
            Price price = null;
            if(userVintage.getLocal_price() != null) {
                price = new Price(userVintage.getLocal_price());
            }
            AddWineBody wineBody = new AddWineBody(userVintage.getPlace(), labelScanId, price, userVintage.getPersonal_note());
            retrofit2.Response<UserVintageBackend> apiResponse = getGoRestInterface().
                    addWine(ApiClient.getInstance().getUserId(),
                            userVintage.getVintage_id(),
                            wineBody).execute();

            if (apiResponse.isSuccessful()) {
                UserVintageBackend backend = apiResponse.body();
                // The local id is set before saving so the saved record is tied to this job's
                // local row.
                backend.setLocal_id(localVintageId);
                UserVintageRepository.saveBackendForCurrentUser(backend);

                // Review and drinking window are copied from the local row onto the saved backend
                // and written with update.
                backend.setLocal_review(userVintage.getLocal_review());
                backend.setDrinkingWindow(userVintage.getDrinkingWindow());
                backend.update();

                // refresh reloads the entity from the database so it holds the saved server data
                // before the change event goes out.
                userVintage.refresh();
                EventBus.getDefault().post(new UserVintageChangedEvent(userVintage.getLocal_id()));
            }
        } else {
            LocationUserVintageBody placeBody = new LocationUserVintageBody(userVintage.getPlace());
            // The list event is posted once the location call returns, whatever its status.
            ApiClient.getInstance().getGoRestInterface().locationUserVintage(userVintage.getId(), placeBody).execute();
            EventBus.getDefault().post(new VintageListLoader(Collections.singletonList(userVintage)));
        }
    }

}
