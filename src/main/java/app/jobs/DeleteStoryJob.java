package app.jobs;

import android.util.Log;

import app.account.helpers.ActivityStore;
import app.db.WineDatabaseHelper;
import app.model.holder.IdListHolder;

import java.util.ArrayList;

/**
 * Removes a story locally and from any shown lists at once, and deletes it on the server when the
 * job runs.
 */
public class DeleteStoryJob extends AppJob {

    public static final String TAG = DeleteStoryJob.class.getSimpleName();
    public final Long storyId;

    public DeleteStoryJob(Long storyId) {
        super(Job.QUEUE_2, 2);
        this.storyId = storyId;

        WineDatabaseHelper.getStoryDao().deleteByKey(storyId);
        ActivityStore.deleteStoryActivity(storyId);
        // The sticky id list collects the deleted story ids: it is extended here, created if
        // absent, and posted again as sticky.
        IdListHolder listHolder = w.c.b.c.c().a(IdListHolder.class);
        if (listHolder == null) {
            listHolder = new IdListHolder(new ArrayList<>());
        }
        listHolder.ids.add(storyId);
        w.c.b.c.c().c(listHolder);
    }

    @Override
    public void q() throws Throwable {
        getGoRestInterface().deleteStory(storyId).B();

    }

    @Override
    public void a(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");
    }
}
