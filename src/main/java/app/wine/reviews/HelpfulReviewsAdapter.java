/*
 * Helpful tab of the wine reviews pager: it supplies the repository's helpful-review list and its
 * tab title, while layout and binding come from ReviewsPageAdapter.
 */
package app.wine.reviews;

import com.android.soltator.databasemanager.vivinomodels.Review;

import java.util.List;

import app.review.repository.ReviewRepository;
import soltator.web.app.R;

/**
 * The most helpful reviews of the wine (the server's ranked list).
 */
public class HelpfulReviewsAdapter extends ReviewsPageAdapter {

    public HelpfulReviewsAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapter, Navigator navigator) {
        super(adapter, navigator);
    }

    @Override
    public List<Review> load(long wineId) {
        // Returns whatever ReviewRepository yields for this wine, passing the same 5 as the
        // friends page and RecentReviewsAdapter's row limit.
        return ReviewRepository.getHelpfulReviews(wineId, 5);
    }

    @Override
    public int titleRes(Integer position) {
        return R.string.review_tab_helpful;
    }
}
