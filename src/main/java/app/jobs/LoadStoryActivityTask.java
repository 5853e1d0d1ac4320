/*
 * Fetches the story behind a local story activity and moves that local activity to the activity id
 * the server assigns. The story id is read from the local row's object_id. Once the server returns
 * the story with its activity, the row is deleted under the old key and inserted again under the
 * new one. The first FEED view mapping is then pointed at the new key, and
 * StoryActivityLoadedEvent is posted. Until the server returns the activity, every run ends by
 * throwing.
 */
package app.jobs;

import com.android.soltator.databasemanager.vivinomodels.Activity;
import com.android.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.android.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.android.soltator.jsonModels.StoryBackend;

import app.db.WineDatabaseHelper;
import app.model.holder.StoryActivityLoadedEvent;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import retrofit2.Response;

public class LoadStoryActivityTask extends AppJob {
    /**
     * Holds the old local key for the whole run. The view mapping query below uses it after the
     * row itself has been moved.
     */
    public long activityId;

    public LoadStoryActivityTask(long activityId) {
        super(LoadStoryActivityTask.class.getSimpleName(), 2);
        this.activityId = activityId;
    }

    @Override
    public void onRun() throws Throwable {
        // The local activity row must exist; its object_id is the story to fetch.
        Activity activity = WineDatabaseHelper.getActivityDao().load(activityId);
        long storyId = activity.getObject_id();
        Response<StoryBackend> apiResponse = getGoRestInterface().getStory(storyId).execute();
        if (apiResponse.isSuccessful()) {
            StoryBackend story = apiResponse.body();
            // Requires that the returned story id matches the one requested and that the story
            // carries an activity. Otherwise it falls through to the throw below.
            if (story.id == storyId && story.activity != null) {
                // A primary key cannot be changed in place, so the row is removed under the old
                // key and inserted again under the server's key. insertOrReplace overwrites any
                // row already stored under that key.
                WineDatabaseHelper.getActivityDao().deleteByKey(activityId);
                activity.setId(story.activity.id);
                WineDatabaseHelper.getActivityDao().insertOrReplace(activity);
                QueryBuilder viewQuery = WineDatabaseHelper.getViewToActivityDao().queryBuilder();
                // Finds a mapping that still holds the old activity id in the FEED view. limit(1)
                // means at most one mapping is moved to the new key.
                WhereCondition activityCondition = ViewToActivityDao.Properties.ActivityId.eq(Long.valueOf(activityId));
                WhereCondition[] viewConditions = {ViewToActivityDao.Properties.View.eq(Integer.valueOf(ViewToActivity.ViewType.FEED.number()))};
                viewQuery.where(activityCondition, viewConditions);
                viewQuery.limit(1);
                ViewToActivity viewToActivity = (ViewToActivity) viewQuery.unique();
                if (viewToActivity != null) {
                    // activity.getId() now returns the server's id, set a few lines above.
                    viewToActivity.setActivityId(activity.getId());
                    viewToActivity.update();
                }
                // The event carries the story id, not the activity id.
                postEvent(new StoryActivityLoadedEvent(storyId));
            } else {
                // Thrown when the story came back without its activity or with a different id. The
                // run fails with the same message as an unsuccessful response.
                throw new Throwable("Story activity generation is still pending...");
            }
        } else {
            throw new Throwable("Story activity generation is still pending...");
        }
    }
}
