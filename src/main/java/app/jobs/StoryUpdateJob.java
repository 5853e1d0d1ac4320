/*
 * Saves edited story text to the server. The local copy is changed, and announced, as soon as the
 * job is created. The constructor writes the new text to the local story and adds its id to the
 * sticky StoriesUpdatedEvent, so screens update before any network call. onRun then sends the text
 * and throws when the answer is not a successful body, so the upload is retried.
 */
package app.jobs;

import android.util.Log;

import com.android.soltator.databasemanager.vivinomodels.Story;

import app.db.WineDatabaseHelper;
import app.model.holder.StoriesUpdatedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class StoryUpdateJob extends AppJob {

    public static final String TAG = StoryUpdateJob.class.getSimpleName();

    public final String text;
    public final Long storyId;

    public StoryUpdateJob(Long id, String text) {
        super(QUEUE_2, 2);
        this.storyId = id;
        this.text = text;

        // The story must exist locally; a null result here would fail in the constructor.
        Story story = WineDatabaseHelper.getStoryDao().load(id);
        story.setText(text);
        WineDatabaseHelper.getStoryDao().insertOrReplace(story);

        // The existing sticky event is reused so ids from earlier edits stay in the list; the same
        // id can be added more than once.
        StoriesUpdatedEvent holder = EventBus.getDefault().getStickyEvent(StoriesUpdatedEvent.class);
        if (holder == null) {
            holder = new StoriesUpdatedEvent(new ArrayList<Long>());
        }
        holder.ids.add(id);

        // Posting sticky replaces the stored event of this class, so late subscribers still
        // receive all collected ids.
        EventBus.getDefault().postSticky(holder);
    }

    @Override
    protected void onCancel(int attempt, Throwable failure) {
        // Cancelling only logs; the local text written by the constructor is not rolled back.
        Log.e(TAG, "cancelled");
    }

    @Override
    public void onRun() throws Throwable {

        retrofit2.Response<?> response = getGoRestInterface().updateStory(storyId, text).execute();
        // A successful status with an empty body still counts as a failure and leads to the throw
        // below.
        if (response.isSuccessful() && response.body() != null) {
            return;
        }
        throw new Throwable("Try again");
    }

}
