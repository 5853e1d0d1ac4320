/*
 * Pulls the server's cellar state for one vintage and mirrors it into the local database. onRun
 * fetches the record and stores it keyed by the vintage id. It then replaces every local cellar
 * history row tied to that vintage with the returned history, and sets the cellar count on the
 * current user's user vintages. Finally it posts a CellarSyncedEvent with the vintage id. Nothing
 * is written when the response is unsuccessful.
 */
package app.jobs;

import android.database.sqlite.SQLiteConstraintException;

import com.android.soltator.databasemanager.vivinomodels.UserCellar;
import com.android.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.restmanager.vivinomodels.CellarHistoryBackend;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.CellarSyncedEvent;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import java.util.List;

public class CellarSyncTask extends Job {
    /**
     * Only the id is kept from the Vintage passed in, so the task holds no reference to the entity
     * itself.
     */
    public final long vintageId;

    public CellarSyncTask(Vintage vintage) {
        super(2, CellarSyncTask.class.getSimpleName());
        vintageId=vintage.getId();
    }

    @Override
    public void onRun() throws Throwable {
        Response<CellarHistoryBackend> response = ApiClient.getInstance().getGoRestInterface().getCellarAction(vintageId).execute();
        if (response.isSuccessful()) {
            CellarHistoryBackend body = response.body();
            // Read before the body is changed; the closing loop assigns this value.
            int available = body.getAvailable();
            body.setVintage_id(vintageId);
            WineDatabaseHelper.getCellarHistoryDao().insertOrReplace(body);
            List<UserVintage> userVintages;
            // This first count update runs only for non-negative counts. The loop after the
            // history rewrite assigns the same value with no sign check, so a negative count still
            // ends up stored.
            if (body.getAvailable() >= 0) {
                userVintages = WineDatabaseHelper.getUserVintageDao().queryBuilder()
                        .where(CommonHelpers.propertyCondition(UserVintageDao.Properties.User_id),
                                UserVintageDao.Properties.Vintage_id.eq(vintageId)).list();

                for (UserVintage uv : userVintages) {
                    uv.setCellar_count(body.getAvailable());
                    uv.update();
                }
            }
            List<UserCellar> localCellars = body.history;
            // Clearing the old rows first makes the local history match the returned list exactly;
            // a null or empty history leaves the vintage with no local history rows.
            WineDatabaseHelper.getUserCellarDao().queryBuilder().where(UserCellarDao.Properties.Local_cellar_id.eq(vintageId)).buildDelete().executeDeleteWithoutDetachingEntities();
            if (localCellars != null && !localCellars.isEmpty()) {
                for (UserCellar uv : localCellars) {
                    // The delete above matches on this tag during the next sync of the same
                    // vintage.
                    uv.setLocal_cellar_id(vintageId);
                    try {
                        WineDatabaseHelper.getUserCellarDao().insertOrReplace(uv);
                    } catch (SQLiteConstraintException ce) {
                        // On a constraint clash, the stored row with this entry's key is deleted and the
                        // insert is retried once; a second clash propagates out of execute.
                        WineDatabaseHelper.getUserCellarDao().delete(uv);
                        WineDatabaseHelper.getUserCellarDao().insertOrReplace(uv);
                    }
                }
            }
            userVintages = WineDatabaseHelper.getUserVintageDao().queryBuilder()
                    .where(CommonHelpers.propertyCondition(UserVintageDao.Properties.User_id),
                            UserVintageDao.Properties.Vintage_id.eq(vintageId)).list();
            for (UserVintage uv : userVintages) {
                uv.setCellar_count(available);
                uv.update();
            }
            EventBus.getDefault().post(new CellarSyncedEvent(vintageId));

        }
    }
}
