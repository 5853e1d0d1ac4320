/*
 * Removes a user vintage from the wishlist, updating local data first. onAdded remembers the
 * current wishlist date and clears wishlisted_at on every row of the current user for that
 * vintage. It then posts events so the UI updates at once. onRun sends the unwishlist request and
 * throws on a non-success response. onCancel writes the remembered date back to the same rows and
 * posts them again.
 */
package app.jobs;

import android.util.Log;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.vivino.requestbodies.WishlistUserVintageBody;

import app.helpers.CommonHelpers;
import app.db.WineDatabaseHelper;
import app.model.holder.VintageListLoader;
import app.model.holder.RangeSpan;

import java.util.Date;
import java.util.List;

public class UnwishlistUserVintageJob extends AppJob {
    public final static String TAG = UnwishlistUserVintageJob.class.getSimpleName();
    public final Long userVintageLocalId;
    /**
     * Not final because onAdded fills it. It stays null when no row had a wishlist date, and
     * onCancel then writes null back.
     */
    public Date wishlistedAt;

    public UnwishlistUserVintageJob(UserVintage userVintage) {
        super(LocalVintageJob.class.getSimpleName(), 2);
        this.userVintageLocalId = userVintage.getLocal_id();
    }

    @Override
    public void onAdded() {
        UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(userVintageLocalId);
        if (userVintage != null && userVintage.getVintage_id() != null) {
            // keep the current wishlist date so that onCancel can restore it
            List<UserVintage> wishlistedList = WineDatabaseHelper.getUserVintageDao().queryBuilder()
                    .where(CommonHelpers.userIdCondition(UserVintageDao.Properties.User_id),
                            UserVintageDao.Properties.Vintage_id.eq(userVintage.getVintage_id()),
                            UserVintageDao.Properties.Wishlisted_at.isNotNull()).list();
            // Only the first row's date is kept; if rows carried different dates, all of them get
            // this one back on cancel.
            if (wishlistedList != null && !wishlistedList.isEmpty()) {
                wishlistedAt = wishlistedList.get(0).getWishlisted_at();
            }
            List<UserVintage> uvList;
            uvList = WineDatabaseHelper.getUserVintageDao().queryBuilder()
                    .where(CommonHelpers.userIdCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(userVintage.getVintage_id())).list();
            for (UserVintage uv : uvList) {
                uv.setWishlisted_at(null);
                uv.update();
            }
            postEvent(new RangeSpan(userVintage.getVintage_id(), userVintageLocalId, false));
            // Posts the rows with the cleared date so list views refresh before the request is
            // sent.
            postEvent(new VintageListLoader(uvList));
        }
    }

    @Override
    public void onRun() throws Throwable {
        WishlistUserVintageBody wishlistUserVintageBody = new WishlistUserVintageBody(false);
        UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(userVintageLocalId);
        // A user vintage without a server id is never sent; the job then ends without a request,
        // and the local change is not undone.
        if (userVintage != null && userVintage.getId() != null) {
            retrofit2.Response<?> response = getGoRestInterface().wishlistUserVintage(userVintage.getId(), wishlistUserVintageBody).execute();
            if (!response.isSuccessful()) {
                // Throwing hands the failure to the job queue; if the job is cancelled as a
                // result, onCancel restores the date.
                throw new IllegalStateException("unwishlist failed: " + response.code());
            }
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");
        UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(userVintageLocalId);
        if (userVintage != null && userVintage.getVintage_id() != null) {
            List<UserVintage> uvList;
            uvList = WineDatabaseHelper.getUserVintageDao().queryBuilder()
                    .where(CommonHelpers.userIdCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(userVintage.getVintage_id())).list();
            for (UserVintage uv : uvList) {
                uv.setWishlisted_at(wishlistedAt);
                uv.update();
            }
            postEvent(new VintageListLoader(uvList));
        }
    }
}
