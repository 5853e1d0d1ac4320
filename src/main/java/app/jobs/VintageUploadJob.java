/*
 * Uploads a user vintage to the server. A vintage without a server id is added as a new wine with
 * its place, label scan, price and note. One that already has an id gets only its local price
 * sent. The row is reloaded by local id, and the run throws while the label scan photo is still
 * being matched. After a successful add, the server copy is saved and patched with the local
 * review and drinking window. The server id is then written to the local row.
 */
package app.jobs;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.requestbodies.AddPriceUserVintageBody;
import com.android.vivino.requestbodies.AddWineBody;
import com.android.vivino.requestbodies.Price;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;

import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.model.holder.UserVintageChangedEvent;
import app.model.holder.VintageListLoader;

import java.util.Collections;

public class VintageUploadJob extends AppJob {

    public static final String TAG = VintageUploadJob.class.getSimpleName();

    public final long localId;

    public VintageUploadJob(UserVintage vintage) {
        // New vintages go in QUEUE_1 and ones with a server id in a group named after this class.
        super(vintage.getId() != null ? VintageUploadJob.class.getSimpleName() : QUEUE_1, 2, 0L);
        this.localId = vintage.getLocal_id();
    }


    @Override
    public void onRun() throws Throwable {
        UserVintage vintage = WineDatabaseHelper.getUserVintageDao().load(localId);
        if (vintage == null) {
            return;
        }

        LabelScan vintageLabelScan = vintage.getLabelScan();
        if (vintageLabelScan != null) {
            // These four statuses mean the scan is not final, so the run ends with an error and no
            // request is made.
            if ((MatchStatus.Analyzing.equals(vintageLabelScan.getMatch_status())
                    || MatchStatus.Offline.equals(vintageLabelScan.getMatch_status())
                    || MatchStatus.Created.equals(vintageLabelScan.getMatch_status())
                    || MatchStatus.RetryFailedUpload.equals(vintageLabelScan.getMatch_status())
            )) {
                throw new Throwable("Photo matching is still pending...");
            }
        }

        if (vintage.getId() == null) {
            //new wine for my collection!
            Long labelScanId = vintageLabelScan != null ? vintageLabelScan.getId() : null;

            retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().addWine(
                    ApiClient.getInstance().getUserId(),
                    vintage.getVintage_id(),
                    new AddWineBody(
                            vintage.getPlace(),
                            labelScanId,
                            new Price(vintage.getLocal_price()),
                            vintage.getPersonal_note())).execute();
            if (response.isSuccessful()) {
                UserVintageBackend backend = (UserVintageBackend) response.body();

                //get the local id and patch it....
                backend.setLocal_id(localId);
                // The server copy is saved first; the review id and drinking window set after this
                // are written by backend.update below.
                UserVintageRepository.saveBackendForCurrentUser(backend);

                //take care of review and drinking window
                if (backend.getReview_id() == null &&  vintage.getLocal_review() != null){
                    // The local review's local id fills in only when the server returned no review
                    // id.
                    backend.setReview_id(vintage.getLocal_review().getLocal_id());
                }
                backend.setDrinkingWindow(vintage.getDrinkingWindow());

                backend.update();

                // Refresh comes before setId so the id written next is not overwritten by the
                // reload.
                vintage.refresh();
                // With the server id stored, a later upload for this vintage takes the price path
                // instead of adding it again.
                vintage.setId(backend.getId());
                vintage.update();

                org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintageChangedEvent(vintage.getLocal_id().longValue()));

            }

        } else {
            // No local price sends a body holding a null price.
            AddPriceUserVintageBody addPriceUserVintageBody = new AddPriceUserVintageBody(
                    vintage.getLocal_price() != null ? new Price(vintage.getLocal_price()) : null
            );

            // The response is not checked; the list event below is posted either way.
            ApiClient.getInstance().getGoRestInterface().addPriceUserVintage(
                    vintage.getId(),
                    addPriceUserVintageBody
            ).execute();


            org.greenrobot.eventbus.EventBus.getDefault().post(new VintageListLoader(Collections.singletonList(vintage)));
        }
    }
}
