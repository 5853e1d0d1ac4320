/*
 * Downloads the first page of a winery's reviews and stores them locally as the review list for
 * one vintage. On a successful response, the vintage's winery-review links are replaced inside one
 * transaction. Old links are deleted, each review is saved and linked unless already linked, and
 * reviewers' wine images are prefetched. An event with the vintage id is posted afterwards, and
 * any exception goes to a logging helper instead of failing the job.
 */
package app.jobs;

import android.net.Uri;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.WineryReview;
import com.android.soltator.databasemanager.vivinomodels.WineryReviewDao;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.android.CoreApplication;

import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.values.LongBox;
import app.review.repository.ReviewRepository;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class WineryVintageTask extends Job {

    public static final String tag = WineryVintageTask.class.getSimpleName();

    public final long vintageId;
    public final long wineryId;
    /**
     * Paging cursor passed through to the server request.
     */
    public Long cursor;

    public WineryVintageTask(long vintageId, long wineryId, Long cursor) {
        super(2, WineryVintageTask.class.getSimpleName());

        this.vintageId = vintageId;
        this.wineryId = wineryId;

        this.cursor = cursor;
    }

    @Override
    public void onRun() throws Throwable {

        try {

            // Offset 0 and page size 50 with the given cursor; the last argument is sent as null.
            retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().getWineryReviews(wineryId, 0, 50, cursor, null).execute();

            if (response.isSuccessful()) {

                List<ReviewBackend> reviews = (List<ReviewBackend>) response.body();

                // Delete and reinsert share one transaction. endTransaction in finally rolls back
                // whenever markTransactionSuccessful was not reached.
                WineDatabaseHelper.beginTransaction();

                try {
                    QueryBuilder<WineryReview> deleteQueryBuilder = WineDatabaseHelper.getWineryReviewDao().queryBuilder();
                    deleteQueryBuilder.where(WineryReviewDao.Properties.VintageId.eq(Long.valueOf(vintageId)), new WhereCondition[0]);
                    // Removes only the link rows for this vintage; entities already loaded in
                    // memory stay attached.
                    deleteQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

                    // The local vintage supplies the wine id for each saved review. If it is
                    // missing, the first review throws at getWine_id, and the outer catch logs it
                    // after the rollback.
                    Vintage vintage = WineDatabaseHelper.getVintageDao().load(vintageId);

                    for (ReviewBackend review : reviews) {

                        ReviewRepository.saveReview(review, CoreApplication.getCurrentUserId(), vintage.getWine_id(), false);

                        QueryBuilder<WineryReview> reviewQueryBuilder = WineDatabaseHelper.getWineryReviewDao().queryBuilder();
                        reviewQueryBuilder.where(WineryReviewDao.Properties.ReviewId.eq(review.getId()), new WhereCondition[]{WineryReviewDao.Properties.VintageId.eq(Long.valueOf(vintageId))});
                        // Links are keyed by review id plus vintage id, so a review repeated in
                        // the page is linked once.
                        if (reviewQueryBuilder.unique() == null) {
                            WineryReview wineryReview = new WineryReview(null, review.getId().longValue(), vintageId);
                            WineDatabaseHelper.getWineryReviewDao().insert(wineryReview);
                        }

                        // Images are prefetched only for reviewers already stored locally with a
                        // wine image.
                        if (review.getUserId() != null) {
                            User user = WineDatabaseHelper.getUserDao().load(review.getUserId());
                            if (user != null && user.getWineImage() != null) {
                                Uri variationUri = VintageUtils.getScreenImageUri(user.getWineImage());

                                if (variationUri != null) {
                                    ImageCacheJob.prefetchImage(variationUri);
                                }

                            }
                        }
                    }

                    WineDatabaseHelper.markTransactionSuccessful();
                } finally {
                    WineDatabaseHelper.endTransaction();
                }
            }

            // Posted whether or not the response was successful, but not when an exception was
            // thrown.
            EventBus.getDefault().post(new LongBox(vintageId));
        } catch (Exception e) {
            // Exceptions stop here, so onRun returns normally after a failed request or save.
            CommonHelpers.concatWithObject("Exception: ", e, tag);
        }
    }
}
