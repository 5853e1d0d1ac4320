/*
 * Pushes a user vintage's drinking window (start and end year) to the server, first creating the
 * user vintage there if it has no server id. The constructor copies the local id and years from
 * the local window, so the years sent are those at enqueue time, and it posts a refresh event
 * right away. syncDrinkingWindow compares a local vintage with a backend record and enqueues this
 * job when a window was added or its years differ. onRun reloads the vintage and throws while
 * label matching is pending. It then either adds the wine and sets the window, or only edits the
 * window.
 */
package app.jobs;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.requestbodies.AddWineBody;
import com.android.vivino.requestbodies.EditDrinkingWindowBody;
import com.android.vivino.requestbodies.Price;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;

import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.model.holder.UserVintageChangedEvent;
import app.model.holder.VintageListLoader;
import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

public class DrinkingWindowEvent extends AppJob {

    public static final String tag = DrinkingWindowEvent.class.getSimpleName();

    /**
     * Copied from the local window in the constructor, so getDrinkingWindow() must be non-null
     * there.
     */
    public int startYear;
    public int endYear;

    public final long vintageLocalId;


    public DrinkingWindowEvent(UserVintage userVintage) {
        // Uses the same queue name as UserVintageUpdateEvent.
        super(Job.USER_VINTAGE_QUEUE, 5);

        vintageLocalId = userVintage.getLocal_id();
        startYear = userVintage.getDrinkingWindow().getStart_year();
        endYear = userVintage.getDrinkingWindow().getEnd_year();

        // Vintages already on the server get a list-loader event; local-only ones get a changed
        // event on the default EventBus.
        if (userVintage.getId() != null) {
            postEvent(new VintageListLoader(Collections.singletonList(userVintage)));
        } else {
            EventBus.getDefault().post(new UserVintageChangedEvent(vintageLocalId));
        }
    }

    public static void syncDrinkingWindow(UserVintage vintageData, UserVintageBackend userVintageBackend) {

        // All three must be present; a backend record without a vintage id is ignored.
        if (vintageData != null && userVintageBackend != null && userVintageBackend.getVintage_id() != null) {

            DrinkingWindow dw = vintageData.getDrinkingWindow();
            DrinkingWindow dwb = userVintageBackend.drinking_window;

            // With no local window, the backend window is inserted and attached, then the job is
            // enqueued with those years.
            if (dw == null) {
                if (dwb != null) {
                    WineDatabaseHelper.getDrinkingWindowDao().insert(dwb);

                    vintageData.setDrinkingWindow(dwb);
                    vintageData.update();

                    MainApplication.eventBus.addJobInBackground(new DrinkingWindowEvent(vintageData));
                }
            } else {
                if (dwb != null) {
                    // When both windows exist and either year differs, for example local 2020–2025
                    // against backend 2020–2030, the local row is updated and a job is queued.
                    // That job's constructor reads its years from vintageData's window, here
                    // 2020–2025.
                    if (dw.getStart_year() != dwb.getStart_year() || dw.getEnd_year() != dwb.getEnd_year()) {
                        vintageData.update();
                        MainApplication.eventBus.addJobInBackground(new DrinkingWindowEvent(vintageData));
                    }
                }
            }
        }
    }

    @Override
    public void onRun() throws Throwable {

        final UserVintage vintageData = WineDatabaseHelper.getUserVintageDao().load(vintageLocalId);

        if (vintageData == null) {
            return;
        }

        LabelScan labelScan = vintageData.getLabelScan();

        if (labelScan != null) {
            // While the scan is Analyzing, Offline, Created or RetryFailedUpload, throwing fails
            // this run, so the window is not sent before matching finishes.
            if (MatchStatus.Analyzing.equals(labelScan.getMatch_status()) || MatchStatus.Offline.equals(labelScan.getMatch_status()) || MatchStatus.Created.equals(labelScan.getMatch_status()) || MatchStatus.RetryFailedUpload.equals(labelScan.getMatch_status())) {
                throw new Throwable("Photo matching is still pending...");
            }
        }

        // With no server id, the wine is first added to the user's collection, and the drinking
        // window is then set on the record that call returns.
        if (vintageData.getId() == null) {
            Price price = null;
            // A price is sent only when a local price exists.
            if (vintageData.getLocal_price() != null) {
                price = new Price(vintageData.getLocal_price());
            }
            final Long labelScanId = labelScan != null ? labelScan.getId() : null;
            retrofit2.Response response = getGoRestInterface().addWine(ApiClient.getInstance().getUserId(), vintageData.getVintage_id(), new AddWineBody(vintageData.getPlace(), labelScanId, price, vintageData.getPersonal_note())).execute();

            if (response.isSuccessful()) {
                UserVintageBackend userVintageBackend = (UserVintageBackend) response.body();

                retrofit2.Response dwr = getGoRestInterface().drinkingWindowUserVintage(userVintageBackend.getId(), new EditDrinkingWindowBody(new EditDrinkingWindowBody.DrikingWindow(startYear, endYear))).execute();

                if (dwr.isSuccessful()) {
                    UserVintageBackend userDW = (UserVintageBackend) dwr.body();

                    // The server record is tied to the local row before saving; the local review
                    // is then reapplied and written with update().
                    userDW.setLocal_id(vintageData.getLocal_id());
                    UserVintageRepository.saveBackendForCurrentUser(userDW);
                    userDW.setLocal_review(vintageData.getLocal_review());
                    userDW.update();

                    // refresh reloads the entity from the database, so the event carries the saved
                    // values.
                    vintageData.refresh();

                    postEvent(new VintageListLoader(Collections.singletonList(vintageData)));
                }

                // Posted whenever the add succeeded, even if setting the window failed.
                EventBus.getDefault().post(new UserVintageChangedEvent(vintageData.getLocal_id()));
            }
        } else {
            retrofit2.Response response = getGoRestInterface().drinkingWindowUserVintage(vintageData.getId(),
                    new EditDrinkingWindowBody(new EditDrinkingWindowBody.DrikingWindow(startYear, endYear)
                    )).execute();

            if (response.isSuccessful()) {

                UserVintageBackend dwo = (UserVintageBackend) response.body();
                if (dwo != null && dwo.drinking_window != null) {

                    // Reuses the vintage's current window id, holding the years the server echoed
                    // back.
                    DrinkingWindow dw = new DrinkingWindow(vintageData.getDrinking_window_id());

                    dw.setStart_year(dwo.drinking_window.getStart_year());
                    dw.setEnd_year(dwo.drinking_window.getEnd_year());

                    vintageData.setDrinkingWindow(dw);
                    vintageData.update();

                    postEvent(new VintageListLoader(Collections.singletonList(vintageData)));
                }
            }
        }
    }
}
