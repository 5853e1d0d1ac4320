/*
 * Deletes a story. The constructor removes it from the local database and the activity store right
 * away and records its id in the sticky IdListHolder. onRun later sends the delete to the server.
 */
package app.jobs;

import android.util.Log;

import app.account.helpers.ActivityStore;
import app.db.WineDatabaseHelper;
import app.model.holder.IdListHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class DeleteStoryJob extends AppJob {

    public static final String TAG = DeleteStoryJob.class.getSimpleName();
    public final Long storyId;

    public DeleteStoryJob(Long storyId) {
        super(Job.QUEUE_2, 2);
        this.storyId = storyId;

        WineDatabaseHelper.getStoryDao().deleteByKey(storyId);
        ActivityStore.deleteStoryActivity(storyId);
        // The sticky holder accumulates ids across deletions. Reposting it as sticky keeps the
        // whole list for subscribers that register later.
        IdListHolder listHolder = EventBus.getDefault().getStickyEvent(IdListHolder.class);
        if (listHolder == null) {
            listHolder = new IdListHolder(new ArrayList<>());
        }
        listHolder.ids.add(storyId);
        EventBus.getDefault().postSticky(listHolder);
    }

    @Override
    public void onRun() throws Throwable {
        getGoRestInterface().deleteStory(storyId).execute();

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");
    }
}
