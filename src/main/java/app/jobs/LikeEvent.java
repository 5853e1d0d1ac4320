/*
 * Records a like on a feed activity locally right away, then sends it to the server as a queued
 * job. Both constructors first make sure an Activity row exists and then call saveLocalLike. That
 * call raises the likes count and stores a UserContext whose like id is the placeholder -1. onRun
 * posts the like and swaps the placeholder for the like id the server returns. onCancel undoes the
 * local change by lowering the count and deleting the UserContext. So a like that is never
 * delivered nets zero: for example a count of 4 becomes 5 when the job is built and returns to 4
 * when it is cancelled.
 */
package app.jobs;

import android.util.Log;

import com.android.soltator.databasemanager.vivinomodels.Activity;
import com.android.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.UserContext;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.soltator.restmanager.jsonModels.LikeBasic;

import app.account.helpers.ActivityStore;
import app.db.WineDatabaseHelper;
import app.model.holder.LongHolder;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import retrofit2.Response;

public class LikeEvent extends AppJob {
    public static final String TAG = LikeEvent.class.getSimpleName();
    /**
     * Key of the local Activity row that every method loads. It is final, so each constructor path
     * sets it exactly once.
     */
    public final long activityId;

    /**
     * A null id is turned into 0L, so the call resolves to the primitive long constructor, which
     * uses 0 as the key.
     */
    public LikeEvent(Long activityId) {
        this(activityId == null ? 0L : activityId);
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {
        // Reverses saveLocalLike. The count drops by one only when a statistics row exists, and
        // nothing happens when the activity row is gone.
        Log.e(TAG, "cancelled");
        Activity activity = WineDatabaseHelper.getActivityDao().load(activityId);
        if (activity != null) {
            ActivityStatistics activityStatistics = activity.getActivityStatistics();
            if (activityStatistics != null) {
                activityStatistics.setLikes_count(activityStatistics.getLikes_count() - 1);
                activityStatistics.update();
            }

            UserContext userContext = activity.getUserContext();
            if (userContext != null) {
                // Deletes the UserContext row, then clears the relation on the activity before the
                // update, so the activity no longer points at the removed row.
                userContext.delete();
            }
            activity.setUserContext(null);
            activity.setId(activityId);
            activity.update();
        }
    }

    @Override
    public void onRun() throws Throwable {
        // The empty second argument goes along with every like request. An unsuccessful status
        // ends in the exception below rather than any local change.
        Response<LikeBasic> apiResponse = getGoRestInterface().likeActivity(activityId, "").execute();
        if (apiResponse.isSuccessful()) {
            LikeBasic like = apiResponse.body();
            Activity activity = WineDatabaseHelper.getActivityDao().load(activityId);
            if (activity != null) {
                UserContext userContext = activity.getUserContext();
                if (userContext != null) {
                    // Overwrites the -1 placeholder, or any earlier id, with the server's like id.
                    userContext.setLike_id(like.id);
                    userContext.update();
                } else {
                    // No context exists yet, so one is created from the activity id and the like
                    // id. Attaching it through setUserContext keeps the activity's cached relation
                    // in step with the new row.
                    userContext = new UserContext(activityId, like.id);
                    WineDatabaseHelper.getUserContextDao().insertInTx(userContext);
                    activity.setUserContext(userContext);
                    activity.update();
                }

                // The event is posted only when the local activity row was found; it is skipped
                // when the row is missing.
                postEvent(new LongHolder(activityId));
            }
        } else {
            throw new IllegalStateException("like request failed with status " + apiResponse.code());
        }
    }

    /**
     * Applies the like to the database inside one transaction. It expects the activity row to
     * exist, which both constructors ensure before they call it. The state the transaction leaves,
     * where the id is -1 and the count is raised, is what onRun and onCancel later build on.
     */
    public final void saveLocalLike() {
        Activity activity = WineDatabaseHelper.getActivityDao().load(activityId);
        WineDatabaseHelper.beginTransaction();
        try {
            UserContext userContext = activity.getUserContext();
            if (userContext != null) {
                // An existing non-null like id is left alone, so calling this again does not
                // replace a real server id with -1. The likes count below still rises on each
                // call.
                if (userContext.getLike_id() == null) {
                    userContext.setLike_id(-1L);
                    userContext.update();
                }
            } else {
                // -1 marks a like that the server has not confirmed yet.
                userContext = new UserContext(activityId, -1L);
                WineDatabaseHelper.getUserContextDao().insertOrReplace(userContext);
            }

            ActivityStatistics activityStatistics = activity.getActivityStatistics();
            if (activityStatistics == null) {
                // With no statistics row, a new one starts at one like, the value this like gives
                // it.
                activityStatistics = new ActivityStatistics(activityId, 1, 0);
                WineDatabaseHelper.getActivityStatisticsDao().insertOrReplace(activityStatistics);
            } else {
                // Example: an existing count of 4 becomes 5.
                activityStatistics.setLikes_count(activityStatistics.getLikes_count() + 1);
                activityStatistics.update();
            }

            // Toggle the id so the to-one relations are resolved again
            activity.setId(-1L);
            // greenDAO to-one getters query again only when the key differs from the last resolved
            // key. Reading under -1 moves that cached key away from activityId.
            activity.getUserContext();
            activity.getActivityStatistics();


            // Reading again under the real key now loads the UserContext and statistics rows
            // written above, before update saves the activity.
            activity.setId(activityId);
            activity.getUserContext();
            activity.getActivityStatistics();
            activity.update();

            // Same for review
            QueryBuilder reviewQuery = WineDatabaseHelper.getReviewDao().queryBuilder();
            WhereCondition reviewCondition = ReviewDao.Properties.ActivityId.eq(Long.valueOf(activityId));
            reviewQuery.where(reviewCondition);
            // unique() returns null when nothing matches and throws when more than one review
            // points at this activity.
            Review reviewResult = (Review) reviewQuery.unique();
            if (reviewResult != null) {
                // Detaching drops the cached instance, so the load by local id builds a fresh
                // object from the database.
                WineDatabaseHelper.getReviewDao().detach(reviewResult);
                Review reviewStored = WineDatabaseHelper.getReviewDao().load(reviewResult.getLocal_id());
                // The same -1 toggle on the review's activity key makes getReview_activity resolve
                // the activity row again.
                reviewStored.setActivityId(-1L);
                reviewStored.getReview_activity();

                reviewStored.setActivityId(activityId);
                reviewStored.getReview_activity();
                reviewStored.update();
            }
            // Only a run that reaches this point commits; an exception earlier leaves the
            // transaction unmarked, so endTransaction rolls it back.
            WineDatabaseHelper.markTransactionSuccessful();

        } finally {
            // Runs on every exit path, so the transaction started above is always closed.
            WineDatabaseHelper.endTransaction();
        }
    }

    /**
     * Queued on QUEUE_2. A bare Activity row keyed by the id is inserted when none exists, so the
     * load in saveLocalLike finds a row.
     */
    public LikeEvent(long activityId) {
        super(Job.QUEUE_2, 2);
        this.activityId = activityId;
        String message = "activityId: " + activityId;
        Activity activity = WineDatabaseHelper.getActivityDao().load(activityId);
        if (activity == null) {
            WineDatabaseHelper.getActivityDao().insertInTx(new Activity(activityId));
        }
        saveLocalLike();
    }

    /**
     * Builds the job from a feed item. Any missing local data is filled in from the item before
     * the like is applied.
     */
    public LikeEvent(ActivityItem activity) {
        super(Job.QUEUE_2, 2);
        String message = "input id: " + activity.id;
        Activity activityLocal = WineDatabaseHelper.getActivityDao().load(activity.id);
        if (activityLocal == null) {
            // A new item is saved through ActivityStore and then loaded again, so activityLocal
            // holds the stored row.
            ActivityStore.saveActivityItem(activity, null);
            activityLocal = WineDatabaseHelper.getActivityDao().load(activity.id);
        } else {
            // The item's user context is copied only when the local row already has one; its
            // statistics are copied only when the local row lacks them.
            if (activityLocal.getUserContext() != null) {
                ActivityStore.saveUserContext(activity.id, activity.user_context);
            }

            if (activityLocal.getActivityStatistics() == null) {
                ActivityStore.saveActivityStatistics(activity.id, activity.statistics);
            }
            activityLocal.update();
        }

        // The key is read from the stored row after saving, and saveLocalLike uses it to load that
        // same row.
        activityId = activityLocal.getId();
        message = "output id: " + activityId;
        saveLocalLike();
    }
}
