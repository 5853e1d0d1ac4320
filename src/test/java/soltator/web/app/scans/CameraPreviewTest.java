/*
 * Drives the story capture flow under Robolectric. With the camera permission granted and a camera
 * colour set through a system property, it opens the picker screen, clicks capture and polls the
 * main looper until the next activity is started. Only the size of the started intent's file is
 * read, and it is checked against the preview's scale factor. The scan table must stay empty. The
 * property is cleared after each test so it does not reach later tests.
 */
package soltator.web.app.scans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import activityfeed.ui.StoryCaptureFragment;
import activityfeed.ui.StoryPickerActivity;

import com.android.soltator.camera.CameraPreviewFragment;
import com.soltator.activityfeed.activities.PostUserStoryActivity;

import app.db.WineDatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;
import soltator.web.app.TestApp;

/**
 * The story camera on the device stand-in: a picture is taken, cropped to what the preview shows
 * and handed to the story screen, and is not kept as a scan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CameraPreviewTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void clear() {
        System.clearProperty("camera.color");
    }

    @Test
    public void storyPictureIsCroppedToThePreviewAndPosted() throws Exception {
        System.setProperty("camera.color", "#6e1428");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StoryPickerActivity picker = Robolectric.buildActivity(StoryPickerActivity.class).setup().get();
        // Idling the main looper lets pending fragment transactions and the camera setup run
        // before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        StoryCaptureFragment story = (StoryCaptureFragment) picker.getSupportFragmentManager().findFragmentById(R.id.capture_container);
        CameraPreviewFragment camera = story.cameraFragment;
        assertTrue("the camera opened and the preview was set up", camera.previewConfigured);
        assertEquals(View.GONE, story.permissionsContainer.getVisibility());

        story.getView().findViewById(R.id.capture).performClick();
        Intent[] post = new Intent[1];
        // Capture finishes asynchronously, so the looper is idled inside each TestApp.await check
        // until an activity start appears; the one-element array lets the lambda hand that intent
        // out.
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            post[0] = shadowOf(picker).getNextStartedActivity();
            return post[0] != null;
        });
        assertEquals(PostUserStoryActivity.class.getName(), post[0].getComponent().getClassName());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // decoded.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(post[0].getData().getPath(), size);
        // the widest size the device offers, cut down to the part the scaled preview shows
        assertEquals((int) (1600 / camera.scaleFactor), size.outWidth);
        assertEquals((int) (1200 / camera.scaleFactor), size.outHeight);
        // A story picture must leave no label scan row behind.
        assertEquals(0, WineDatabaseHelper.getLabelScanDao().count());
    }
}
