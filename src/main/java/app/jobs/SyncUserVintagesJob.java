/*
 * Refreshes price availability for the vintages in a user's collection. It clears the price cache
 * and walks, through a lazy cursor, the user vintages that match CommonHelpers.userCondition and
 * have a vintage id. It fetches price availabilities in batches of 50 ids and makes a final call
 * for any remainder.
 */
package app.jobs;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;

import app.account.helpers.CheckoutPriceMapper;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class SyncUserVintagesJob extends AppJob {

    public static final String TAG = SyncUserVintagesJob.class.getSimpleName();

    public SyncUserVintagesJob() {
        super(SyncUserVintagesJob.class.getSimpleName(), 2);
    }

    @Override
    public void onRun() throws Throwable {
        CheckoutPriceMapper.clearPriceAvailabilityCache();

        List<Long> vintageIds = new ArrayList<Long>(50);
        QueryBuilder<UserVintage> queryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        WhereCondition userCondition = CommonHelpers.userCondition(UserVintageDao.Properties.User_id);
        WhereCondition[] moreConditions = {UserVintageDao.Properties.Vintage_id.isNotNull()};
        queryBuilder.where(userCondition, moreConditions);
        LazyList<UserVintage> userVintages = queryBuilder.listLazy();
        for (UserVintage userVintage : userVintages) {
            vintageIds.add(userVintage.getVintage_id());
            // Example: 120 user vintages give calls of 50, 50 and 20 ids. Ids are not
            // deduplicated, so a vintage held in two user vintages is sent twice.
            if (vintageIds.size() == 50) {
                CheckoutPriceMapper.fetchPriceAvailabilities(vintageIds);
                vintageIds.clear();
            }
        }

        if (!vintageIds.isEmpty()) {
            CheckoutPriceMapper.fetchPriceAvailabilities(vintageIds);
        }

        // The lazy list keeps a database cursor open until it is closed.
        userVintages.close();
    }
}
