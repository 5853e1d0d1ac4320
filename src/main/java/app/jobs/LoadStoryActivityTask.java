package app.jobs;

import com.android.vivino.databasemanager.vivinomodels.Activity;
import com.android.vivino.databasemanager.vivinomodels.ViewToActivity;
import com.android.vivino.databasemanager.vivinomodels.ViewToActivityDao;
import com.android.vivino.jsonModels.StoryBackend;

import app.db.WineDatabaseHelper;
import app.model.holder.LongArgHolder2;
import w.c.c.l.QueryBuilder;
import w.c.c.l.WhereCondition;
import x.d0;

/**
 * Replaces a local story activity's id with the one the server generated and moves the feed link
 * to the new id.
 */
public class LoadStoryActivityTask extends AppJob {
    public long activityId;

    public LoadStoryActivityTask(long activityId) {
        super(LoadStoryActivityTask.class.getSimpleName(), 2);
        this.activityId = activityId;
    }

    @Override
    public void run() throws Throwable {
        // The activity must already be stored; its object id is used as the story id.
        Activity activity = WineDatabaseHelper.getActivityDao().load(activityId);
        long storyId = activity.getObject_id();
        d0 apiResponse = getGoRestInterface().getStory(storyId).B();
        if (apiResponse.a()) {
            StoryBackend story = (StoryBackend) apiResponse.b;
            // Requires a matching story id and a generated activity; in every other case the job
            // throws.
            if (story.id == storyId && story.activity != null) {
                // The local row takes the server's activity id; the activityId field still holds
                // the old value.
                activity.setId(story.activity.id);
                activity.update();
                QueryBuilder viewQuery = WineDatabaseHelper.getViewToActivityDao().queryBuilder();
                // The feed link is found by the old id before it is moved to the new one.
                WhereCondition activityCondition = ViewToActivityDao.Properties.ActivityId.a(Long.valueOf(activityId));
                WhereCondition[] viewConditions = {ViewToActivityDao.Properties.View.a(Integer.valueOf(ViewToActivity.ViewType.FEED.number()))};
                viewQuery.a_4.a(activityCondition, viewConditions);
                // Only the first FEED link for the old id is updated.
                viewQuery.a(1);
                ViewToActivity viewToActivity = (ViewToActivity) viewQuery.h();
                if (viewToActivity != null) {
                    viewToActivity.setActivityId(activity.getId());
                    viewToActivity.update();
                }
                postEvent(new LongArgHolder2(storyId));
            } else {
                throw new Throwable("Story activity generation is still pending...");
            }
        } else {
            throw new Throwable("Story activity generation is still pending...");
        }
    }
}
