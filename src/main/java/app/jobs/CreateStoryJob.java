/*
 * Publishes a story with a photo: the constructor writes a placeholder feed activity at once, and
 * onRun uploads the image and swaps the placeholder for the server's story. Both sides share
 * storyId, a negative number used as the id of the placeholder activity and story; after the
 * upload the activity row keeps that id and only its object_id moves to the server story id. The
 * job is grouped under Job.QUEUE_2, so it waits behind other jobs in that group.
 */
package app.jobs;

import android.net.Uri;

import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.soltator.databasemanager.vivinomodels.Activity;
import com.android.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.soltator.jsonModels.StoryBackend;
import com.android.soltator.restmanager.vivinomodels.ImageVariations;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.android.CoreApplication;

import app.account.helpers.ActivityStore;
import app.db.WineDatabaseHelper;
import app.model.holder.ActivityItemHolder;
import data.convert.ModelConverter;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

import java.io.File;
import java.util.Date;
import java.util.Random;

public class CreateStoryJob extends AppJob {

    public static final Random RANDOM = new Random();
    public final File imageFile;
    public final String text;
    public final long storyId;

    /**
     * Runs on the caller's thread when the job is created, so the placeholder is in the feed
     * before the job is even added to the queue.
     */
    public CreateStoryJob(File imageFile, String text) {
        super(Job.QUEUE_2, 2);
        this.imageFile = imageFile;
        this.text = text;
        // Negative id marks the local placeholder story until the server one is stored
        storyId = -Math.abs(RANDOM.nextInt());

        // Without an image nothing is written here and onRun also does nothing, so the job ends
        // without a server call.
        if (imageFile == null) {
            return;
        }

        ActivityItem activityItem = new ActivityItem();
        activityItem.id = storyId;
        activityItem.object_id = activityItem.id;
        activityItem.object_type = ActivityObjectType.story;
        activityItem.subject_id = CoreApplication.getCurrentUserId();
        activityItem.occurred_at = new Date();

        StoryBackend object = new StoryBackend();
        object.id = storyId;
        object.userId = CoreApplication.getCurrentUserId();
        object.createdAt = new Date();
        object.updatedAt = object.createdAt;
        object.image = new WineImageBackend();
        // The image points at the local file, so the feed can show the photo before any upload
        // happens.
        object.image.setLocation("file://" + imageFile);
        object.image.variations = new ImageVariations();
        object.image.variations.placeholder = Uri.fromFile(imageFile);
        object.text = text;
        activityItem.setObject(object);

        // Stores the item for the FEED view; onRun later loads the resulting activity by storyId.
        ActivityStore.saveActivityItem(activityItem, ViewToActivity.ViewType.FEED);
        // Posted sticky, so a feed that is stopped while the story is written still shows the row.
        EventBus.getDefault().postSticky(new ActivityItemHolder(activityItem));
    }

    @Override
    public void onRun() throws Throwable {
        if (imageFile == null) {
            return;
        }
        // Sent as a multipart part named image with a JPEG media type and the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);

        Response<StoryBackend> response = getGoRestInterface().createStory(text, body).execute();

        // An unsuccessful response leaves the placeholder in place and ends the job without a
        // retry, since no exception is thrown.
        if (response.isSuccessful()) {
            StoryBackend backendStory = response.body();
            // The placeholder story row is removed first, keyed by the negative storyId, before
            // the server story is saved under its own id.
            WineDatabaseHelper.getStoryDao().deleteByKey(storyId);
            ModelConverter.saveStory(backendStory);

            Activity activity = WineDatabaseHelper.getActivityDao().load(storyId);
            // Repoints the existing activity at the server story; the activity's own id stays the
            // negative storyId, which is what the event and the follow-up task carry.
            activity.setObject_id(backendStory.id);
            activity.update();
            postEvent(new ActivityIdEvent(activity.getId()));
            addJob(new LoadStoryActivityTask(activity.getId()));
        }
    }

}
