/*
 * Refreshes three sets of reviews for the wine of a stored vintage, then signals completion. In
 * order, onRun replaces the current user's own reviews of that wine, reviews from followed users,
 * and helpful community reviews, each from its own endpoint. A failed response leaves that set
 * untouched and the next step still runs. The following and community sets are each rewritten in a
 * transaction, and reviewers' wine images are queued for prefetch. A BoxedIdHolder is posted
 * whenever the vintage exists, even if every request failed.
 */
package app.jobs;

import android.net.Uri;
import android.util.Log;

import com.android.soltator.databasemanager.vivinomodels.CommunityReviewDao;
import com.android.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.account.helpers.VintageUtils;
import app.db.WineDatabaseHelper;
import app.model.holder.BoxedIdHolder;
import app.model.holder.WineReviewsRefreshCancelledEvent;
import app.review.repository.ReviewRepository;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import retrofit2.Response;

import java.util.List;

public class RefreshWineReviewsJob extends Job {
    public final static String TAG = RefreshWineReviewsJob.class.getSimpleName();
    public final long vintageId;
    /**
     * Passed unchanged to the community reviews request and may be null.
     */
    public final Integer communityFilter;

    public RefreshWineReviewsJob(long vintageId, Integer filter) {
        super(2, RefreshWineReviewsJob.class.getSimpleName());
        this.vintageId = vintageId;
        this.communityFilter = filter;
    }

    @Override
    public void onRun() throws Throwable {
        Vintage vintage = WineDatabaseHelper.getVintageDao().load(vintageId);
        // A missing vintage ends the job before any request, and no completion event is posted.
        if (vintage == null) {
            Log.w(TAG, "vintage is null for provided vintage id: " + vintageId);
            return;
        }

        Response<List<ReviewBackend>> userWineReviewsResponse = ApiClient.getInstance().getGoRestInterface()
                .getWineReviewsForUser(CoreApplication.getCurrentUserId(), vintage.getWine_id()).execute();
        if (userWineReviewsResponse.isSuccessful()) {
            List<ReviewBackend> reviews = userWineReviewsResponse.body();
            // Deletes this user's local reviews that have a server id, across every vintage of the
            // same wine (joined through the vintage), before the server list is saved. Reviews
            // removed on the server therefore vanish locally. Rows without a server id are not
            // matched, so they survive.
            QueryBuilder<Review> localReviewsQuery = WineDatabaseHelper.getReviewDao().queryBuilder()
                    .where(ReviewDao.Properties.UserId.eq(ApiClient.getInstance().getUserId()), ReviewDao.Properties.Id.isNotNull());
            localReviewsQuery.join(ReviewDao.Properties.VintageId, Vintage.class, VintageDao.Properties.Id)
                    .where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()));
            List<Review> localReviews = localReviewsQuery.list();
            for (Review review : localReviews) {
                review.delete();
            }

            for (ReviewBackend reviewBackend : reviews) {
                ReviewRepository.saveReview(reviewBackend, CoreApplication.getCurrentUserId(), vintage.getWine_id(), false);
            }
        }

        Integer year;
        // A null or non-numeric year string makes parseInt throw NumberFormatException; year is
        // then null and is passed as-is to both later requests.
        try {
            year = Integer.parseInt(vintage.getYear());
        } catch (NumberFormatException e) {
            year = null;
        }

        Response<List<ReviewBackend>> followingWineReviewsResponse = ApiClient.getInstance().getGoRestInterface()
                .getWineReviewsForUserFollowing(vintage.getWine_id(), year).execute();
        if (followingWineReviewsResponse.isSuccessful()) {
            List<ReviewBackend> followingWineReviews = followingWineReviewsResponse.body();
            WineDatabaseHelper.beginTransaction();
            try {
                // Every following review for the wine is bulk-deleted before reinsertion.
                // executeDeleteWithoutDetachingEntities leaves entities already loaded in the
                // session's identity scope attached.
                WineDatabaseHelper.daoSession.getFollowingReviewDao().queryBuilder()
                        .where(FollowingReviewDao.Properties.WineId.eq(vintage.getWine_id()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                for (final ReviewBackend followingWineReview : followingWineReviews) {
                    ReviewRepository.addFollowingReview(vintage.getWine_id(), followingWineReview, CoreApplication.getCurrentUserId());
                    // Image caching..
                    if (followingWineReview.getUserId() != null) {
                        // Only users already in the local database are checked for an image to
                        // prefetch.
                        User user = WineDatabaseHelper.getUserDao().load(followingWineReview.getUserId());
                        if (user != null && user.getWineImage() != null) {
                            Uri imageUri = VintageUtils.getScreenImageUri(user.getWineImage());
                            if (imageUri != null) {
                                ImageCacheJob.prefetchImage(imageUri);
                            }
                        }
                    }
                }
                WineDatabaseHelper.markTransactionSuccessful();
            } finally {
                WineDatabaseHelper.endTransaction();
            }
        }

        Response<List<ReviewBackend>> communityWineReviewsResponse = ApiClient.getInstance().getGoRestInterface()
                .getHelpfulCommunityWineReviews(vintage.getWine_id(), year, communityFilter).execute();

        if (communityWineReviewsResponse.isSuccessful()) {
            List<ReviewBackend> wineReviews = communityWineReviewsResponse.body();

            WineDatabaseHelper.beginTransaction();
            try {
                WineDatabaseHelper.getCommunityReviewDao().queryBuilder()
                        .where(CommunityReviewDao.Properties.WineId.eq(vintage.getWine_id()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();

                for (ReviewBackend wineReview : wineReviews) {
                    // For the current user's own community reviews, the user_vintage_id of the
                    // local Review with the same id is copied onto the backend object. The stored
                    // community review then keeps its link to the user's vintage.
                    if (wineReview.getUserId() != null && wineReview.getUserId() == CoreApplication.getCurrentUserId()) {
                        Review localReview = WineDatabaseHelper.getReviewDao().load(wineReview.getId());
                        if (localReview != null && localReview.getUser_vintage_id() != null)
                            wineReview.setUser_vintage_id(localReview.getUser_vintage_id());
                    }

                    ReviewRepository.addCommunityReview(vintage.getWine_id(), wineReview, CoreApplication.getCurrentUserId());

                    // Image caching..
                    if (wineReview.getUserId() != null) {
                        User user = WineDatabaseHelper.getUserDao().load(wineReview.getUserId());
                        if (user != null && user.getWineImage() != null) {
                            Uri imageUri = VintageUtils.getScreenImageUri(user.getWineImage());
                            if (imageUri != null) {
                                ImageCacheJob.prefetchImage(imageUri);
                            }
                        }
                    }
                }

                WineDatabaseHelper.markTransactionSuccessful();
            } finally {
                WineDatabaseHelper.endTransaction();
            }
        }
        // Posted after all three steps, whatever their outcome.
        EventBus.getDefault().post(new BoxedIdHolder(vintage.getId()));
    }

    @Override
    public void onCancel(int i, Throwable throwable) {
        EventBus.getDefault().post(new WineReviewsRefreshCancelledEvent());
    }
}
