/*
 * Removes a cellar record in two stages. The constructor applies the local side at once: it undoes
 * the record's count in the matching CellarHistory, writes the new available count onto matching
 * UserVintage rows, and deletes the local row. onRun later sends the delete to the server. Only
 * the ids are kept in fields, so onRun works without the UserCellar entity, which has already been
 * deleted by then.
 */
package app.jobs;

import com.android.vivino.databasemanager.othermodels.CellarHistoryType;
import com.android.soltator.databasemanager.vivinomodels.CellarHistory;
import com.android.soltator.databasemanager.vivinomodels.UserCellar;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.model.holder.TimedFlag;
import app.model.holder.VintageListLoader;

import java.util.List;

public class DeleteCellarJob extends AppJob {

    public final long cellarLocalId;
    /**
     * Server id of the record. When it is null, onRun returns without any request, so the record
     * is removed only locally.
     */
    public final Long cellarId;

    public DeleteCellarJob(UserCellar cellar) {
        super(DeleteCellarJob.class.getSimpleName(), 1);
        cellarLocalId = cellar.getLocal_cellar_id();
        cellarId = cellar.getId();
        // History is looked up by the cellar's local id. With no history row, the counts are left
        // alone and only the delete at the end runs.
        CellarHistory history = WineDatabaseHelper.getCellarHistoryDao().load(cellar.getLocal_cellar_id());
        if (history != null) {
            int historyAdded = history.getAdded();
            int historyConsumed = history.getConsumed();
            int historyAvailable = history.getAvailable();
            int count = cellar.getCount();
            // Deleting a consume entry puts its bottles back: consumed 5, available 2 and count 3
            // give consumed 2, available 5. Deleting an add entry takes the count off both added
            // and available.
            if (CellarHistoryType.consume.equals(cellar.getType())) {
                history.setConsumed(historyConsumed - count);
                history.setAvailable(historyAvailable + count);
            } else if (CellarHistoryType.add.equals(cellar.getType())) {
                history.setAdded(historyAdded - count);
                history.setAvailable(historyAvailable - count);
            } else {
                // Any other type throws before cellar.delete(), so construction fails and the
                // local row stays.
                throw new IllegalArgumentException("need cellar history type");
            }
            // This test reads historyAvailable, the value captured before the adjustment above,
            // not the adjusted one.
            if (historyAvailable >= 0) {
                org.greenrobot.greendao.query.QueryBuilder vintageQueryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                vintageQueryBuilder.where(UserVintageDao.Properties.User_id.eq(Long.valueOf(CoreApplication.getCurrentUserId())),
                        new org.greenrobot.greendao.query.WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(Long.valueOf(cellarLocalId))});
                List<UserVintage> vintages = vintageQueryBuilder.list();
                for (UserVintage vintage : vintages) {
                    // Each matching vintage takes the adjusted available count from the history.
                    vintage.setCellar_count(history.getAvailable());
                    vintage.update();
                }
                postEvent(new VintageListLoader(vintages));
            }
            history.update();
        }
        cellar.delete();
    }

    @Override
    public void onRun() throws Throwable {
        if (cellarId == null)
            return;
        // The server delete runs first; an IOException from execute leaves onRun before the events
        // below are posted.
        ApiClient.getInstance().getGoRestInterface().deleteCellarRecord(cellarId).execute();
        org.greenrobot.eventbus.EventBus.getDefault().post(new TimedFlag(cellarLocalId, 0L, true));
        // After the server delete, the same vintages are queried again and reposted, so listeners
        // see the state after the job.
        org.greenrobot.greendao.query.QueryBuilder vintageQueryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        vintageQueryBuilder.where(UserVintageDao.Properties.User_id.eq(Long.valueOf(CoreApplication.getCurrentUserId())),
                new org.greenrobot.greendao.query.WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(Long.valueOf(cellarLocalId))});
        List<UserVintage> vintages = vintageQueryBuilder.list();
        postEvent(new VintageListLoader(vintages));
    }

}
