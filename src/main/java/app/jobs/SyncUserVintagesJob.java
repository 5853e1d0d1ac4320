package app.jobs;

import com.android.vivino.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.databasemanager.vivinomodels.UserVintageDao;

import app.account.helpers.CheckoutPriceMapper;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;

import w.c.c.l.h_2;
import w.c.c.l.j_2;
import w.c.c.l.l_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Refreshes price availability for all of the current user's stored vintages, sending vintage ids
 * in batches of 50.
 */
public class SyncUserVintagesJob extends AppJob {

    public static final String TAG = SyncUserVintagesJob.class.getSimpleName();

    public SyncUserVintagesJob() {
        super(SyncUserVintagesJob.class.getSimpleName(), 2);
    }

    @Override
    public void run() throws Throwable {
        CheckoutPriceMapper.clearPriceAvailabilityCache();

        List<Long> vintageIds = new ArrayList<Long>(50);
        j_2 queryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        l_2 userCondition = CommonHelpers.currentUserCondition(UserVintageDao.Properties.User_id);
        l_2[] moreConditions = {UserVintageDao.Properties.Vintage_id.a()};
        queryBuilder.a_4.a(userCondition, moreConditions);
        h_2<UserVintage> userVintages = queryBuilder.f();
        for (UserVintage userVintage : userVintages) {
            vintageIds.add(userVintage.getVintage_id());
            if (vintageIds.size() == 50) {
                CheckoutPriceMapper.fetchPriceAvailabilities(vintageIds);
                vintageIds.clear();
            }
        }

        // Sends the last partial batch. For 120 vintages that gives 50, 50 and 20; with none
        // stored, no request is made.
        if (!vintageIds.isEmpty()) {
            CheckoutPriceMapper.fetchPriceAvailabilities(vintageIds);
        }

        // Releases the query result once every row has been read.
        userVintages.b.close();
    }
}
