/*
 * Removes the current user's like from an activity. Each constructor applies the change locally at
 * once: it reads the like id from the activity's user context and clears it, lowers the stored
 * likes count by one with a floor of zero, and relinks any review attached to the activity. onRun
 * then sends the unlike to the server; on success it deletes the local user context and posts a
 * LongHolder with the activity id. onCancel adds one back to the likes count.
 */
package app.jobs;

import android.util.Log;

import com.android.soltator.databasemanager.vivinomodels.Activity;
import com.android.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.UserContext;
import com.android.vivino.jsonModels.ActivityItem;

import app.account.helpers.ActivityStore;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.LongHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.IOException;

public class UnlikeEvent extends AppJob {

    public static final String TAG = UnlikeEvent.class.getSimpleName();

    /**
     * Server id of the activity; 0 when none was given.
     */
    public final long activityId;

    /**
     * Like id read at construction; null when the user context had none or held -1, in which case
     * onRun reads it again from the stored user context.
     */
    public final Long likeId;

    public UnlikeEvent(Long activityId, Long likeId) {
        // A null activity id loads id 0; when no activity is found, the ids are kept as given.
        this(WineDatabaseHelper.getActivityDao().load(activityId == null ? 0L : activityId), activityId, likeId);
    }

    public UnlikeEvent(ActivityItem activityItem) {
        super(Job.QUEUE_2, 2);

        Activity activity = WineDatabaseHelper.getActivityDao().load(activityItem.id);

        // An activity not yet stored is saved from the item and then loaded back.
        if (activity == null) {
            ActivityStore.saveActivityItem(activityItem, null);

            activity = WineDatabaseHelper.getActivityDao().load(activityItem.id);
        }
        else {
            // For a stored activity, the user context and statistics are saved from the item only
            // where they are missing locally.
            if (activity.getUserContext() == null && activityItem.user_context != null) {
                ActivityStore.saveUserContext(activity.getId(), activityItem.user_context);
            }

            if (activity.getActivityStatistics() == null && activityItem.statistics != null) {
                ActivityStore.saveActivityStatistics(activity.getId(), activityItem.statistics);
            }

            WineDatabaseHelper.beginTransaction();

            try {
                Activity old = WineDatabaseHelper.getActivityDao().load(activity.getId());
                // The id is switched to -1 and back, with the to-one getters called each time, so
                // that greenDAO sees the key change and resolves the user context and statistics
                // again for the real id.
                old.setId(-1L);
                activity = old;

                old.getUserContext(); // fetching
                old.getActivityStatistics(); // fetching

                old.setId(activityItem.id);
                old.getUserContext(); // fetching
                old.getActivityStatistics(); // fetching

                activity.update();

                WineDatabaseHelper.markTransactionSuccessful();
            }
            finally {
                WineDatabaseHelper.endTransaction();
            }
        }

        activityId = activity.getId();

        UserContext userContext = activity.getUserContext();

        // A like id of -1 counts as no like. This constructor clears the like id to null, while
        // the other one writes 0.
        if (userContext != null && userContext.getLike_id() != null && userContext.getLike_id() != -1) {
            likeId = userContext.getLike_id();
            userContext.setLike_id(null);
            userContext.update();
        }
        else likeId = null;

        ActivityStatistics stats = activity.getActivityStatistics();
        if (stats != null) {
            // Floor of zero: a count of 0 stays 0.
            stats.setLikes_count(Math.max(stats.getLikes_count() - 1, 0));
            stats.update();
        }

        // Runs after activityId is set, because the review query filters on it.
        moveReviewToActivity(activity);
    }

    public UnlikeEvent(Activity activity, Long activityId, Long likeId) {
        super(Job.QUEUE_2, 2);

        // With no stored activity, the given ids are used and nothing local is changed.
        if (activity == null) {
            this.activityId = activityId == null ? 0 : activityId;
            this.likeId = likeId;
            return;
        }

        this.activityId = activity.getId();

        CommonHelpers.newBuilderWith("activityId: ")
                .append(this.activityId)
                .toString();

        UserContext userContext = activity.getUserContext();
        if (userContext != null && userContext.getLike_id() != null && userContext.getLike_id() != -1) {
            this.likeId = userContext.getLike_id();
            userContext.setLike_id(0L);
            userContext.update();
        }
        else this.likeId = null;

        ActivityStatistics stats = activity.getActivityStatistics();
        if (stats != null) {
            stats.setLikes_count(Math.max(stats.getLikes_count() - 1, 0));
            stats.update();
        }

        moveReviewToActivity(activity);
    }

    /**
     * Finds the single review whose activity id equals this job's activityId and points it at the
     * given activity. The detach, and the round trip through -1 with getReview_activity called
     * each time, make the review's to-one relation resolve again for the new id before the update.
     * Runs in its own transaction.
     */
    public final void moveReviewToActivity(Activity activity) {
        WineDatabaseHelper.beginTransaction();
        try { // update review if trying to unlike local activity with attached local review.
            QueryBuilder<Review> queryBuilder = WineDatabaseHelper.getReviewDao().queryBuilder();
            WhereCondition condition = ReviewDao.Properties.ActivityId.eq(Long.valueOf(activityId));
            WhereCondition[] moreConditions = new WhereCondition[0];
            queryBuilder.where(condition, moreConditions);
            Review review = queryBuilder.unique();
            if (review != null) {
                WineDatabaseHelper.getReviewDao().detach(review);
                WineDatabaseHelper.getReviewDao().load(review.getLocal_id());
                review.setActivityId(-1L);

                review.getReview_activity();

                review.setActivityId(activity.getId());

                review.getReview_activity();

                review.update();
            }

            WineDatabaseHelper.markTransactionSuccessful();
        }
        finally {
            WineDatabaseHelper.endTransaction();
        }
    }

    @Override
    public void onRun() throws Throwable {
        // loadDeep reads the activity together with its to-one related rows.
        final Activity activity = WineDatabaseHelper.getActivityDao().loadDeep(activityId);
        if (activity != null) {
            UserContext userContext = activity.getUserContext();
            if (userContext != null) {
                Long likeId = this.likeId;
                // Falls back to the stored like id when construction found none.
                if (likeId == null) likeId = userContext.getLike_id();
                String logMessage = "likeId: " + likeId;
                if (likeId != null) {
                    removeLikeLocally(activity, userContext, likeId);
                }
            }
        }
        else {
            // With no local activity, a positive activity id and a known like id, the server call
            // still runs but no local row is touched; otherwise only a warning is logged.
            if (activityId > 0 && likeId != null) {
                removeLikeLocally(null, null, likeId);
                return;
            }
            Log.w(TAG, "Activity missing from local db - unable to resolve like id");
        }
    }

    /**
     * Sends the unlike to the server; an unsuccessful response changes nothing, and an I/O failure
     * propagates out of onRun.
     */
    public final void removeLikeLocally(Activity activity, UserContext userContext, long likeId) throws IOException {
        retrofit2.Response<Void> response =
            getGoRestInterface().unlikeActivity(activityId, likeId).execute();
        if (response.isSuccessful()) {
            if (activity != null && userContext != null) {
                userContext.delete();

                activity.setUserContext(null);
                activity.setId(activityId);
                activity.update();
            }

            EventBus.getDefault().post(new LongHolder(activityId));
        }
    }

    @Override
    protected void onCancel(int reason, Throwable throwable) {
        Log.e(TAG, "cancelled");
        // Undoes the decrement of the likes count made at construction.
        Activity activity = WineDatabaseHelper.getActivityDao().load(activityId);
        if (activity != null && activity.getActivityStatistics() != null) {
            activity.getActivityStatistics().setLikes_count(activity.getActivityStatistics().getLikes_count() + 1);
            activity.getActivityStatistics().update();
            activity.update();
        }
    }
}
