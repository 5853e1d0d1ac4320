/*
 * Variant of the similar-wines band seeded by the user's most recent highly rated wine instead of
 * the last scan. It reuses SimilarWinesAdapter's view holder and binding, replacing only the band
 * type, band name, header text and the data load. handleError stores the chosen UserVintage in the
 * inherited userVintage field, which getHeaderText reads later to name the wine.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.cart.fragments.LoadCallback;
import app.explore.results.MarketEditorialAdapter;

import app.db.WineDatabaseHelper;
import app.jobs.ExploreSimilarVintagesJob;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LastRatedSimilarWinesAdapter extends SimilarWinesAdapter {

    public LastRatedSimilarWinesAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter context, FragmentActivity activity) {
        super(context, activity);
    }

    @Override
    public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS;
    }

    @Override
    public String getBandName() {
        return "Similar wines for last rated wine";
    }

    @Override
    public String getHeaderText() {
        // Returns an empty string if the user vintage, its vintage or its wine is missing. A
        // missing winery leaves a leading space before the wine name.
        if (userVintage != null && userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null) {
            Wine wine = userVintage.getLocal_vintage().getLocal_wine();
            String wineName = wine.getName();
            String wineryName = wine.getLocal_winery() != null ? wine.getLocal_winery().getName() : "";
            // With winery "A" and wine "B", the text "A B" is placed into the because_you_liked
            // format string.
            return String.format(activity.getString(R.string.because_you_liked), wineryName + " " + wineName);
        }
        return "";
    }

    @Override
    public synchronized void handleError(LoadCallback cb) throws IOException {
        QueryBuilder<UserVintage> userVintageQueryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        // The join keeps only user vintages linked to a label scan row that has an id.
        userVintageQueryBuilder.join(UserVintageDao.Properties.Local_label_id, LabelScan.class)
                .where(LabelScanDao.Properties.Id.isNotNull());
        // Further filters: the current user's entries created in the last 90 days, i.e. at or
        // after now minus 7,776,000,000 ms, whose joined review has a rating of 4 or more.
        userVintageQueryBuilder.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                UserVintageDao.Properties.Created_at.ge(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(90L)))
                .join(UserVintageDao.Properties.Review_id, Review.class, ReviewDao.Properties.Local_id)
                .where(ReviewDao.Properties.Rating.ge(4));
        // Newest by id first, limited to one row, so unique() yields that row or null.
        userVintageQueryBuilder.orderDesc(UserVintageDao.Properties.Id);
        userVintageQueryBuilder.limit(1);
        userVintage = userVintageQueryBuilder.unique();
        if (userVintage != null && userVintage.getVintage_id() != null) {
            // The job runs synchronously on the calling thread via onRun, for the vintage's id.
            ExploreSimilarVintagesJob similarJob = new ExploreSimilarVintagesJob(userVintage.getVintage_id(), 50, true);
            try {
                similarJob.onRun();
            } catch (IOException e) {
                // ignored: whatever the job collected is read below
            }
            List<Vintage> similarVintages = similarJob.getSimilarVintages();
            // Only a non-empty result reaches cb.execute; every other path ends in cb.onError.
            // Unlike the parent class, no reviews are fetched for the results.
            if (!similarVintages.isEmpty()) {
                cb.execute(new SimilarWinesData(similarVintages));
                return;
            }
        }
        cb.onError();
    }

}
