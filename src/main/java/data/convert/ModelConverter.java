/*
 * Turns a StoryBackend into a local Story row, attaching its converted image when it has one, and
 * writes it with insertOrReplace so a story saved again overwrites its row.
 */
package data.convert;

import com.android.soltator.databasemanager.vivinomodels.Story;
import com.android.soltator.jsonModels.StoryBackend;

import app.db.WineDatabaseHelper;

/**
 * Stores server models of the feed as local rows.
 */
public class ModelConverter {

    /** Stores the story under its server id, with its image. */
    public static Story saveStory(StoryBackend backend) {
        Story story = new Story(backend.id, backend.userId, null, backend.text, backend.languageCode,
                backend.createdAt, backend.updatedAt);
        // Only an image with a location is converted and attached; otherwise the story is stored
        // without one.
        if (backend.image != null && backend.image.getLocation() != null) {
            util.converter.ModelConverter.convertImage(backend.image);
            story.setWineImage(backend.image);
        }
        WineDatabaseHelper.getStoryDao().insertOrReplace(story);
        return story;
    }
}
