/*
 * Recent tab of the wine reviews pager: it reads stored LatestReview rows straight from the
 * database and unwraps their reviews; the static latest can be called without an adapter.
 */
package app.wine.reviews;

import com.android.soltator.databasemanager.vivinomodels.Review;

import java.util.ArrayList;
import java.util.List;

import com.android.soltator.databasemanager.vivinomodels.LatestReview;
import com.android.soltator.databasemanager.vivinomodels.LatestReviewDao;

import app.db.WineDatabaseHelper;

import soltator.web.app.R;

/**
 * The newest reviews of the wine.
 */
public class RecentReviewsAdapter extends ReviewsPageAdapter {

    public RecentReviewsAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapter, Navigator navigator) {
        super(adapter, navigator);
    }

    @Override
    public List<Review> load(long wineId) {
        return latest(wineId);
    }

    @Override
    public int titleRes(Integer position) {
        return R.string.review_tab_recent;
    }

    /** The stored latest reviews of the wine, in the order the server sent them. */
    public static List<Review> latest(long wineId) {
        List<Review> reviews = new ArrayList<>();
        // At most five rows for this wine are read, sorted by ascending Id; the limit applies
        // before null reviews are dropped.
        for (LatestReview latest : WineDatabaseHelper.getLatestReviewDao().queryBuilder().where(LatestReviewDao.Properties.WineId.eq(wineId))
                .orderAsc(LatestReviewDao.Properties.Id).limit(5).list()) {
            // A row whose review is null is skipped, so the page can hold fewer than five reviews,
            // or none.
            if (latest.getReview() != null) {
                reviews.add(latest.getReview());
            }
        }
        return reviews;
    }
}
