/*
 * Adds a vintage to the user's wishlist with an optimistic local update and a rollback. The
 * constructor stamps wishlisted_at on the local rows at once and posts list events; onRun makes
 * sure the vintage exists on the server, adding it first if needed, then sends the wishlist call.
 * Any failure there throws an Exception, which the base retry rule turns into a cancel, and
 * onCancel clears wishlisted_at again. A vintage owned by another user is first copied for the
 * current user and created on the server through VintageUpdateEvent.
 */
package app.jobs;

import android.util.Log;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.vivino.requestbodies.AddWineBody;
import com.android.vivino.requestbodies.Price;
import com.android.vivino.requestbodies.WishlistUserVintageBody;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.android.CoreApplication;

import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.UserVintageChangedEvent;
import app.model.holder.RangeSpan;
import app.model.holder.VintageListLoader;

import java.util.Date;
import java.util.List;

public class WishlistVintageJob extends AppJob {

    public static final String TAG = WishlistVintageJob.class.getSimpleName();

    public final Long vintageId;
    public final Long localId;

    public WishlistVintageJob(UserVintage vintage) {
        super(TAG, 2);

        vintageId = vintage.getVintage_id();
        localId = vintage.getLocal_id();
        // A null vintage id skips the local update here and also makes onCancel do nothing, though
        // the job still runs.
        if (vintageId == null)
            return;

        // Raw SQL touches every USER_VINTAGE row with this vintage id, with no user filter; for
        // vintage 42 at time T it reads UPDATE USER_VINTAGE SET <wishlisted column> = T  WHERE
        // <vintage column> = 42.
        String sql = CommonHelpers.newBuilderWith("UPDATE USER_VINTAGE SET ")
                .append(UserVintageDao.Properties.Wishlisted_at.columnName).append(" = ")
                .append(System.currentTimeMillis()).append("  WHERE ")
                .append(UserVintageDao.Properties.Vintage_id.columnName).append(" = ")
                .append(vintageId).toString();
        WineDatabaseHelper.database.execSQL(sql);

        // Raw SQL bypasses greenDAO's cached entities, so the passed object is refreshed and the
        // DAO's identity cache is cleared before the query, which then returns rows with the new
        // time.
        vintage.refresh();
        WineDatabaseHelper.getUserVintageDao().detachAll();
        // Rows are selected by the CommonHelpers user condition plus the vintage id; onCancel uses
        // the same query for the rollback.
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        queryBuilder.where(CommonHelpers.buildCondition(UserVintageDao.Properties.User_id),
                new org.greenrobot.greendao.query.WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintageId)});
        List<UserVintage> result = queryBuilder.list();

        postEvent(new RangeSpan(vintageId, localId, true));

        postEvent(new VintageListLoader(result));
    }

    /**
     * Runs when the queue cancels the job, including after the IllegalStateException thrown in
     * onRun or an IOException, and rolls back the constructor's stamp.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");

        if (vintageId == null)
            return;

        org.greenrobot.greendao.query.QueryBuilder queryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        queryBuilder.where(CommonHelpers.buildCondition(UserVintageDao.Properties.User_id),
                new org.greenrobot.greendao.query.WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintageId)});
        List<UserVintage> result = queryBuilder.list();

        if (result != null) {
            // Clears the time on each matched row and writes it; the list is posted even when it
            // is empty.
            for (UserVintage uv : result) {
                uv.setWishlisted_at(null);
                uv.update();
            }

            postEvent(new VintageListLoader(result));
        }
    }

    @Override
    public void onRun() throws Throwable {

        UserVintage userVintage = WineDatabaseHelper.
                getUserVintageDao().load(localId);

        // A vanished row ends the job without a server call and without a rollback.
        if (userVintage == null)
            return;

        // For another user's row, a copy for the current user is made and created on the server
        // right here by running VintageUpdateEvent.onRun inline; its constructor also posts a
        // change event.
        if (userVintage.getUser_id() != CoreApplication.getCurrentUserId()) {
            userVintage = UserVintageRepository.duplicateVintage(userVintage);
            new VintageUpdateEvent(userVintage).onRun();
        }

        // The wishlist call is addressed by server id, so a vintage without one must be created
        // first.
        if (userVintage.getId() == null) {

            Price price = null;
            if (userVintage.getLocal_price() != null) {
                price = new Price(userVintage.getLocal_price());
            }

            // A vintage not added through a label scan is sent without a label scan id.
            Long labelScanId = userVintage.getLabelScan() != null ? userVintage.getLabelScan().getId() : null;
            AddWineBody wineBody = new AddWineBody(userVintage.getPlace(), labelScanId,
                    price, userVintage.getPersonal_note());

            retrofit2.Response<UserVintageBackend> apiResponse = getGoRestInterface().
                    addWine(ApiClient.getInstance().getUserId(),
                            vintageId,
                            wineBody).execute();

            if (apiResponse.isSuccessful()) {
                UserVintageBackend backend = apiResponse.body();
                backend.setLocal_id(localId);
                UserVintageRepository.saveBackendForCurrentUser(backend);

                // The local review's local id is put into the reply only when the server sent no
                // review id.
                if (backend.getReview_id() == null && userVintage.getLocal_review() != null) {
                    backend.setReview_id(userVintage.getLocal_review().getLocal_id());
                }
                backend.setDrinkingWindow(userVintage.getDrinkingWindow());
                backend.update();

                // refresh reloads the row before the server id is set and written, so update
                // stores the fresh row plus that id.
                userVintage.refresh();
                userVintage.setId(backend.getId());
                userVintage.update();

                org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintageChangedEvent(userVintage.getLocal_id()));
            } else {
                // An Exception, so the base rule cancels at once and onCancel undoes the local
                // wishlist stamp; the add is not retried.
                throw new IllegalStateException("add wine failed: " + apiResponse.code());
            }
        }

        WishlistUserVintageBody wishlistBody = new WishlistUserVintageBody(true);

        // The local wishlist time is set only when this request succeeds.
        retrofit2.Response<?> wishlistResponse =
                getGoRestInterface().wishlistUserVintage(userVintage.getId(), wishlistBody).execute();
        if (!wishlistResponse.isSuccessful()) {
            // As with the add, a failure here cancels the job and rolls back the stamp rather than
            // retrying.
            throw new IllegalStateException("wishlist failed: " + wishlistResponse.code());
        }

        // Replaces the constructor's millisecond stamp on this one row with the current time.
        userVintage.setWishlisted_at(new Date());
        userVintage.update();
    }
}
