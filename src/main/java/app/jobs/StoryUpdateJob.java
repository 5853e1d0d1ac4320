package app.jobs;

import android.util.Log;

import com.android.vivino.databasemanager.vivinomodels.Story;

import app.db.WineDatabaseHelper;
import app.model.holder.IdListHolder2;

import java.util.ArrayList;

/**
 * Saves story text locally at once, then sends it to the server.
 */
public class StoryUpdateJob extends AppJob {

    public static final String TAG = StoryUpdateJob.class.getSimpleName();

    public final String text;
    public final Long storyId;

    public StoryUpdateJob(Long id, String text) {
        super(QUEUE_2, 2);
        this.storyId = id;
        this.text = text;

        // The local change and the sticky id list are written on construction, before any upload.
        Story story = WineDatabaseHelper.getStoryDao().load(id);
        story.setText(text);
        WineDatabaseHelper.getStoryDao().insertOrReplace(story);

        // Reuses the sticky holder so ids from earlier pending updates are kept.
        IdListHolder2 holder = w.c.b.c.c().a(IdListHolder2.class);
        if (holder == null) {
            holder = new IdListHolder2(new ArrayList<Long>());
        }
        holder.ids.add(id);

        w.c.b.c.c().c(holder);
    }

    @Override
    public void onFailure(int attempt, Throwable failure) {
        Log.e(TAG, "cancelled");
    }

    @Override
    public void run() throws Throwable {

        x.d0 response = getGoRestInterface().updateStory(storyId, text).B();
        if (response.a() && response.b != null) {
            return;
        }
        // A failed or empty response throws so the job is retried.
        throw new Throwable("Try again");
    }

}
