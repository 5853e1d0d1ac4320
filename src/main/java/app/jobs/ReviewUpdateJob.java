package app.jobs;

import com.android.vivino.databasemanager.vivinomodels.Review;
import com.android.vivino.databasemanager.vivinomodels.ReviewDao;
import com.android.vivino.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.databasemanager.vivinomodels.UserVintageDao;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.model.holder.BoxedIdHolder;
import app.model.holder.VintageListLoader;

import java.util.Collections;

/**
 * Sends the stored rating and note of a review and then refreshes the vintage that owns it.
 */
public class ReviewUpdateJob extends AppJob {

    public final String note;
    public final float rating;
    public final long reviewId;

    public ReviewUpdateJob(Review review) {
        super(QUEUE_2, 1);
        this.note = review.getNote();
        this.rating = review.getRating();
        // Stores only the id and values, so run looks the review up again in case it was deleted.
        this.reviewId = review.getId().longValue();
    }

    @Override
    public void run() throws Throwable {
        w.c.c.l.j_2 reviewQueryBuilder = WineDatabaseHelper.getReviewDao().queryBuilder();
        // Queries by primary id; the empty array passes no further conditions.
        reviewQueryBuilder.a_4.a(ReviewDao.Properties.Id.a(reviewId), new w.c.c.l.l_2[0]);
        Review review = (Review) reviewQueryBuilder.h();
        if (review == null) {
            return;
        }

        // The rating and note come from construction time, not from the reloaded row.
        ApiClient.getInstance().getGoRestInterface().updateReview(review.getId(), rating, note).B();

        w.c.c.l.j_2 userVintageQueryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        userVintageQueryBuilder.a_4.a(UserVintageDao.Properties.Id.a(review.getUser_vintage_id()), new w.c.c.l.l_2[0]);
        UserVintage uv = (UserVintage) userVintageQueryBuilder.h();

        // Events are posted only if the owning user vintage is still stored locally.
        if (uv != null) {
            w.c.b.c.c().b(new BoxedIdHolder(uv.getVintage_id()));
            w.c.b.c.c().b(new VintageListLoader(Collections.singletonList(uv)));
        }
    }
}
