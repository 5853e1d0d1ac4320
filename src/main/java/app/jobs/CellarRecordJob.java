/*
 * Records a cellar add or consume for one user vintage in two phases. The constructor applies the
 * change locally at once: it updates the per-vintage cellar history, copies the new available
 * count onto the current user's matching user vintages and posts UI events. onRun later sends the
 * change to the server. When the local user vintage has no server id yet, onRun first creates the
 * user's wine there, then creates the cellar record and stores the returned row. The fields copied
 * in the constructor carry what onRun needs, since onRun reloads the user vintage by its local
 * key.
 */
package app.jobs;

import com.android.vivino.databasemanager.othermodels.CellarHistoryType;
import com.android.soltator.databasemanager.vivinomodels.CellarHistory;
import com.android.soltator.databasemanager.vivinomodels.UserCellar;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.vivino.requestbodies.AddWineBody;
import com.android.vivino.requestbodies.Price;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.android.CoreApplication;

import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.config.Strings;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.UserVintageChangedEvent;
import app.model.holder.TimedFlag;
import app.model.holder.VintageListLoader;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CellarRecordJob extends AppJob {

    public static final String TAG = CellarRecordJob.class.getSimpleName();
    /**
     * Server vintage id; it keys both the cellar history row and the server calls.
     */
    public final Long vintageId;
    public final String comment;
    public final Date createdAt;
    public final long localId;
    public final CellarHistoryType type;
    public final int count;
    public final boolean notify;

    public CellarRecordJob(UserCellar userCellar, UserVintage userVintage, boolean notify) {
        super(CellarRecordJob.class.getSimpleName(), 2);

        // A missing vintage id is reloaded from the database before it is copied, because every
        // later step keys on it.
        if (userVintage.getVintage_id() == null) {
            userVintage.refresh();
        }

        vintageId = userVintage.getVintage_id();
        type = userCellar.getType();
        comment = userCellar.getComment();
        createdAt = userCellar.getCreated_at();
        count = userCellar.getCount();
        localId = userVintage.getLocal_id();
        this.notify = notify;
        
        // Update history.
        CellarHistory history = WineDatabaseHelper.getCellarHistoryDao().load(vintageId);
        // On the first record for this vintage, the history starts from the user vintage's current
        // cellar count rather than zero, so the available total continues from what the user
        // already had.
        if (history == null) {
            history = new CellarHistory(vintageId);
            history.setAvailable(userVintage.getCellar_count());
        }
        
        int added = history.getAdded();
        int consumed = history.getConsumed();
        int available = history.getAvailable();
        
        // Example: with available 5, consuming 2 adds 2 to consumed and leaves available 3; adding
        // 2 instead adds 2 to added and gives available 7. Any other type, including null, throws,
        // so the job is never built.
        if (CellarHistoryType.consume.equals(type)) {
            history.setConsumed(consumed + count);
            history.setAvailable(available - count);
        } else if(CellarHistoryType.add.equals(type)) {
            history.setAdded(added + count);
            history.setAvailable(available + count);
        } else {
            throw new IllegalArgumentException("no cellar history type");
        }

        // available still holds the count from before this record, so this tests the old value.
        // Each of the current user's rows for the same vintage then gets the new total, which
        // keeps several rows of one vintage in step.
        if (available >= 0 && userVintage.getVintage_id() != null) {
            QueryBuilder queryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
            WhereCondition userCondition = CommonHelpers.currentUserCondition(UserVintageDao.Properties.User_id);
            WhereCondition[] moreConditions = {UserVintageDao.Properties.Vintage_id.eq(userVintage.getVintage_id())};
            queryBuilder.where(userCondition, moreConditions);
            for (UserVintage uVinage : (List<UserVintage>) queryBuilder.list()) {
                uVinage.setCellar_count(history.getAvailable());
                uVinage.update();
            }
        }

        WineDatabaseHelper.getCellarHistoryDao().insertOrReplace(history);

        // Refreshed so the events below carry the cellar count written above.
        userVintage.refresh();
        if (userVintage.getLocal_id() != null && vintageId != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new TimedFlag(vintageId, userVintage.getLocal_id(), true));
        }
        postEvent(new VintageListLoader(Collections.singletonList(userVintage)));
    }

    @Override
    public void onRun() throws Throwable {
        final String createdAtDate = Strings.getISO8601Date(createdAt);
        // Reloaded by local key because the user vintage may have changed or been deleted since
        // the job was queued; if it was deleted, nothing is sent.
        UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(localId);

        if (userVintage == null) {
            return;
        }

        boolean wineAdded = false;

        // No server id means the wine was never added for this user on the server, so it is
        // created first; if that call is unsuccessful, the cellar record is still attempted.
        if (userVintage.getId() == null) {
            Price price = null;

            // Check if price exists.
            if (userVintage.getLocal_price() != null) {
                price = new Price(userVintage.getLocal_price());
            }

            Long labelScanId = userVintage.getLabelScan() != null ? userVintage.getLabelScan().getId() : null;

            retrofit2.Response addWineResponse =
                ApiClient.getInstance().getGoRestInterface().addWine(CoreApplication.getCurrentUserId(), vintageId, new AddWineBody(userVintage.getPlace(), labelScanId, price, userVintage.getPersonal_note())).execute();
            if (addWineResponse.isSuccessful()) {
                wineAdded = true;

                UserVintageBackend backend = (UserVintageBackend) addWineResponse.body();
                // The local key is set on the backend row before saving so that it maps onto the
                // existing local user vintage.
                backend.setLocal_id(userVintage.getLocal_id());

                UserVintageRepository.saveBackendForCurrentUser(backend);

                // Check if local review exists.
                if (backend.getReview_id()==null && userVintage.getLocal_review() != null)
                    backend.setReview_id(userVintage.getLocal_review().getLocal_id());
                
                backend.setDrinkingWindow(userVintage.getDrinkingWindow());

                backend.update();

                userVintage.refresh();
                // The server id is stored so that later runs skip the add-wine call.
                userVintage.setId(backend.getId());
                userVintage.update();
            }
        }

        // An unsuccessful response leaves local data as the constructor left it; exceptions from
        // execute propagate out of onRun.
        retrofit2.Response cellarRecordResponse =
            ApiClient.getInstance().getGoRestInterface().createCellarRecord(vintageId, type, createdAtDate, count, comment, notify).execute();
        if (cellarRecordResponse.isSuccessful()) {
            UserCellar responseUserCellar = (UserCellar) cellarRecordResponse.body();
            // The returned row is keyed to the vintage id before it is stored.
            responseUserCellar.setLocal_cellar_id(vintageId);
            WineDatabaseHelper.getUserCellarDao().insertOrReplace(responseUserCellar);
            org.greenrobot.eventbus.EventBus.getDefault().post(new TimedFlag(vintageId, userVintage.getLocal_id(), true));
            postEvent(new VintageListLoader(Collections.singletonList(userVintage)));

            // Posted only when this run did not also add the wine.
            if(!wineAdded) org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintageChangedEvent(userVintage.getLocal_id()));
        }
    }
}
