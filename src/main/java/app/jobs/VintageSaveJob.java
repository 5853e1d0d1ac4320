/*
 * Saves a user vintage to the server. A vintage without a server id is added as a new wine, and
 * one that already has an id gets its personal note updated. The constructor records the note and
 * ids and posts an event at once. onRun reloads the row by local id, and throws while the
 * vintage's label scan photo is still being matched.
 */
package app.jobs;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.requestbodies.AddWineBody;
import com.android.vivino.requestbodies.PersonalNoteUserVintageBody;
import com.android.vivino.requestbodies.Price;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;

import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.UserVintageChangedEvent;
import app.model.holder.VintageListLoader;

import java.util.Collections;

public class VintageSaveJob extends AppJob {
    public static final String TAG = VintageSaveJob.class.getSimpleName();


    public final Long vintageId;
    public final String personalNote;
    public final long localId;

    public VintageSaveJob(UserVintage userVintage) {
        // Vintages that already have a server id go in a group named after this class, and new
        // ones go in QUEUE_1.
        super(userVintage.getId() != null ? VintageSaveJob.class.getSimpleName() : QUEUE_1, 5);
        // The note captured here is only sent on the update path; the add path reads the note from
        // the reloaded row.
        this.personalNote = userVintage.getPersonal_note();
        this.vintageId = userVintage.getId();
        this.localId = userVintage.getLocal_id();
        // The list event or UserVintageChangedEvent is posted at construction, before any network call is
        // made.
        if (vintageId != null) {
            postEvent(new VintageListLoader(Collections.singletonList(userVintage)));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintageChangedEvent(userVintage.getLocal_id().longValue()));
        }
    }


    @Override
    public void onRun() throws Throwable {

        // A vintage removed locally before the run is simply skipped.
        UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(localId);
        if (userVintage == null) {
            return;
        }

        LabelScan vintageLabelScan = userVintage.getLabelScan();
        if (vintageLabelScan != null) {
            // Any of these four match statuses means the scan has no final result yet, so the run
            // ends with an error instead of sending.
            if ((MatchStatus.Analyzing.equals(vintageLabelScan.getMatch_status())
                    || MatchStatus.Offline.equals(vintageLabelScan.getMatch_status())
                    || MatchStatus.Created.equals(vintageLabelScan.getMatch_status())
                    || MatchStatus.RetryFailedUpload.equals(vintageLabelScan.getMatch_status())
            )) {
                throw new Throwable("Photo matching is still pending...");
            }
        }
        // Built for both paths but used only when the vintage already has a server id.
        PersonalNoteUserVintageBody body = new PersonalNoteUserVintageBody(personalNote);

        if (userVintage.getId() == null) {
            //new wine for my collection!
            Price localPrice = null;
            if (userVintage.getLocal_price() != null) {
                // Without a local price, null is sent instead of a Price.
                localPrice = new Price(userVintage.getLocal_price());
            }

            // A new vintage may have no label scan; then no label scan id is sent.
            Long labelScanId = vintageLabelScan != null ? vintageLabelScan.getId() : null;

            retrofit2.Response response = getGoRestInterface().addWine(
                    ApiClient.getInstance().getUserId(),
                    userVintage.getVintage_id(),
                    new AddWineBody(
                            userVintage.getPlace(),
                            labelScanId,
                            localPrice,
                            userVintage.getPersonal_note())).execute();
            // A failed add neither throws nor posts, so the run ends as done.
            if (response.isSuccessful()) {
                UserVintageBackend wineAdded = (UserVintageBackend) response.body();
                //get the local id and patch it....
                wineAdded.setLocal_id(localId);

                // The local review and drinking window are copied onto the response object before
                // it is saved for the current user.
                wineAdded.setLocal_review(userVintage.getLocal_review());
                wineAdded.setDrinkingWindow(userVintage.getDrinkingWindow());
                UserVintageRepository.saveBackendForCurrentUser(wineAdded);

                // Reloads the entity so the event below reflects what was just saved.
                userVintage.refresh();

                org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintageChangedEvent(userVintage.getLocal_id().longValue()));
            }

        } else {
            retrofit2.Response<UserVintageBackend> response = getGoRestInterface().personalNoteUserVintage(
                    userVintage.getId(),
                    body
            ).execute();
            CommonHelpers.stringBuilder("isSuccessful: ").append(response.isSuccessful()).toString();
            // Posted whatever the response was, since only the success flag is read and that
            // result is discarded.
            postEvent(new VintageListLoader(Collections.singletonList(userVintage)));
        }
    }
}
