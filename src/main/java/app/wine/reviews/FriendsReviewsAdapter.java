/*
 * Friends tab of the wine reviews pager: it supplies the followed-users review list and its tab
 * title, while ReviewsPageAdapter does the layout and binding.
 */
package app.wine.reviews;

import com.android.soltator.databasemanager.vivinomodels.Review;

import java.util.List;

import app.review.repository.ReviewRepository;
import soltator.web.app.R;

/**
 * The reviews of the wine by users the user follows.
 */
public class FriendsReviewsAdapter extends ReviewsPageAdapter {

    public FriendsReviewsAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapter, Navigator navigator) {
        super(adapter, navigator);
    }

    @Override
    public List<Review> load(long wineId) {
        // Returns whatever ReviewRepository yields for this wine, passing the same 5 that
        // RecentReviewsAdapter uses as its row limit.
        return ReviewRepository.getFollowingReviews(wineId, 5);
    }

    @Override
    public int titleRes(Integer position) {
        return R.string.review_tab_friends;
    }
}
