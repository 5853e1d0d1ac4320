/*
 * Queues a wishlist change as a background job, so execute returns before any job runs. The
 * one-argument constructor supplies the user vintage needed for a removal. The three-argument one
 * supplies a vintage id: execute looks up or creates the signed-in user's local row for it, then
 * queues the add job with that row.
 */
package actions.wishlist;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.vivino.MainApplication;
import com.soltator.android.CoreApplication;

import java.util.Date;
import java.util.List;

import app.account.helpers.TrackingSource;
import app.db.WineDatabaseHelper;
import app.jobs.UnwishlistUserVintageJob;
import app.jobs.WishlistVintageJob;

/**
 * Puts a vintage on the signed-in user's wishlist or takes a user vintage off it, through the
 * wishlist jobs (they write the local row at once and then tell the server).
 */
public class WishlistAction {
    /**
     * Set by the removal constructor; for an add, execute replaces it with the row the add job was
     * queued for.
     */
    public UserVintage userVintage;
    public long vintageId;
    public TrackingSource source;
    public final boolean wishlisted;

    /** Takes the user vintage off the wishlist. */
    public WishlistAction(UserVintage userVintage) {
        this.userVintage = userVintage;
        this.wishlisted = false;
    }

    public WishlistAction(long vintageId, TrackingSource source, boolean wishlisted) {
        this.vintageId = vintageId;
        this.source = source;
        this.wishlisted = wishlisted;
    }

    public void execute() {
        // A removal needs userVintage, so an instance built by the three-argument constructor with
        // wishlisted false queues nothing.
        if (!wishlisted) {
            if (userVintage != null) {
                MainApplication.jobManager.addJobInBackground(new UnwishlistUserVintageJob(userVintage));
            }
            return;
        }
        // The user's newest row for the vintage is wishlisted; a vintage the user has no row for gets one.
        List<UserVintage> rows = WineDatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                        UserVintageDao.Properties.Vintage_id.eq(vintageId))
                .orderDesc(UserVintageDao.Properties.Local_id).limit(1).list();
        // Because of limit(1), the list holds at most the newest row, and an empty list means the
        // user has no row for this vintage.
        UserVintage row = rows.isEmpty() ? null : rows.get(0);
        if (row == null) {
            row = new UserVintage();
            row.setUser_id(CoreApplication.getCurrentUserId());
            row.setVintage_id(vintageId);
            row.setCreated_at(new Date());
            // A new row is tied to the vintage's local label and inserted before the job is
            // queued, so the job receives a row that is already stored.
            LabelScan label = common.util.ModelConverter.getLocalLabel(WineDatabaseHelper.getVintageDao().load(vintageId));
            row.setLocal_label_id(label.getLocal_id());
            WineDatabaseHelper.getUserVintageDao().insert(row);
        }
        userVintage = row;
        MainApplication.jobManager.addJobInBackground(new WishlistVintageJob(row));
    }
}
