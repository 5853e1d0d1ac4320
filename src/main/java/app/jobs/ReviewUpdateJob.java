/*
 * Sends an edited rating and note for a review to the server. It then posts events so screens
 * showing the review's user vintage reload it. The values to send are copied when the job is
 * built, while the review and its user vintage are looked up again when the job runs.
 */
package app.jobs;

import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.model.holder.BoxedIdHolder;
import app.model.holder.VintageListLoader;

import java.util.Collections;

public class ReviewUpdateJob extends AppJob {

    public final String note;
    public final float rating;
    public final long reviewId;

    /**
     * The review must already have a server id, because the constructor unboxes it. Note and
     * rating are captured now, so later edits to the entity are not what this job sends.
     */
    public ReviewUpdateJob(Review review) {
        super(QUEUE_2, 1);
        this.note = review.getNote();
        this.rating = review.getRating();
        this.reviewId = review.getId().longValue();
    }

    @Override
    public void onRun() throws Throwable {
        org.greenrobot.greendao.query.QueryBuilder reviewQueryBuilder = WineDatabaseHelper.getReviewDao().queryBuilder();
        reviewQueryBuilder.where(ReviewDao.Properties.Id.eq(reviewId), new org.greenrobot.greendao.query.WhereCondition[0]);
        Review review = (Review) reviewQueryBuilder.unique();
        // If the review was removed locally before the job ran, nothing is sent.
        if (review == null) {
            return;
        }

        // The response is not inspected; only an exception thrown by execute ends the run before
        // the events below.
        ApiClient.getInstance().getGoRestInterface().updateReview(review.getId(), rating, note).execute();

        org.greenrobot.greendao.query.QueryBuilder userVintageQueryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        // Finds the user vintage that owns the review through the review's user_vintage_id.
        userVintageQueryBuilder.where(UserVintageDao.Properties.Id.eq(review.getUser_vintage_id()), new org.greenrobot.greendao.query.WhereCondition[0]);
        UserVintage uv = (UserVintage) userVintageQueryBuilder.unique();

        // Both events are posted only when that user vintage still exists locally.
        if (uv != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new BoxedIdHolder(uv.getVintage_id()));
            org.greenrobot.eventbus.EventBus.getDefault().post(new VintageListLoader(Collections.singletonList(uv)));
        }
    }
}
