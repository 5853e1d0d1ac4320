/*
 * Covers importing pictures through a camera activity. Each test opens a screen and takes the
 * capture request it started, then runs CameraApp on a copy of that intent. The camera's result is
 * fed back, and the main looper is polled until the screen finishes. A label scan must be saved
 * with a non-empty image file and must open the scan preview. A signed-out user gets the picture
 * back in the result, and a signed-in user has it uploaded with a logo URL stored. Screens are
 * recorded in opened and torn down after each test, and static singletons are reset with them, so
 * no state carries into the next test.
 */
package soltator.web.app.scans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import android.net.Uri;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.camera.ImportPictureActivity;
import com.android.vivino.camera.ImportProfilePictureActivity;

import app.camera.capture.ScanMode;
import app.db.WineDatabaseHelper;

import java.io.File;

import soltator.web.app.R;
import com.soltator.android.CoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.camera.CameraApp;

/** Profile picture import: the camera app's picture is scaled and uploaded, or handed back when signed out. */
@RunWith(ScanJobsTest.Runner.class)
public class ImportPictureTest {

    @Before
    public void camera() throws Exception {
        // This runs before each test so that capture intents have CameraApp to resolve to.
        CameraApp.install(RuntimeEnvironment.getApplication());
    }

    /** Screens opened by a test; closed after it, so none stays subscribed to the next test's events. */
    static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void resetPicasso() throws Exception {
        // The lifecycle is driven in order: pause, stop, then destroy.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
        // the bus delivers main-thread events through the looper of the test that created it
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The Picasso singleton is reset the same way, so the next use builds a new instance.
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        // the file provider keeps the first test's cache directory
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    /** Opens the screen, lets the camera stand-in take the picture and hands its result back. */
    static ImportProfilePictureActivity takePicture() throws Exception {
        ActivityController<ImportProfilePictureActivity> screen = Robolectric.buildActivity(ImportProfilePictureActivity.class).setup();
        return answer(screen);
    }

    /**
     * Precondition: the screen has already started the capture for a result, and the assertion
     * checks that this request is the one found. Polling is capped at 400 rounds of 50 ms, about
     * 20 seconds. The screen is returned even if it is not finishing, so callers check that
     * themselves.
     */
    static <T extends Activity> T answer(ActivityController<T> screen) throws Exception {
        opened.add(screen);
        ShadowActivity.IntentForResult capture = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        ActivityController<CameraApp> camera = Robolectric.buildActivity(CameraApp.class, new Intent(capture.intent)).setup();
        // The camera's result code and data are delivered as the answer to the original capture
        // request.
        shadowOf(screen.get()).receiveResult(capture.intent, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
        for (int i = 0; i < 400 && !screen.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return screen.get();
    }

    @Test
    public void scannedLabelIsSavedWithItsScanAndOpensThePreview() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportPictureActivity.class).putExtra("mode", ScanMode.SINGLE);
        ActivityController<ImportPictureActivity> screen = Robolectric.buildActivity(ImportPictureActivity.class, intent).setup();
        screen.get().findViewById(R.id.take_picture).performClick();
        answer(screen);

        // unique() expects exactly one vintage row, and its local label id is the key for loading
        // the scan.
        UserVintage vintage = WineDatabaseHelper.getUserVintageDao().queryBuilder().unique();
        LabelScan scan = WineDatabaseHelper.getLabelScanDao().load(vintage.getLocal_label_id());
        // The scan's image id is a URI, and the file at its path must hold data.
        assertTrue(scan.getImage_id(), new File(Uri.parse(scan.getImage_id()).getPath()).length() > 0);
        Intent preview = shadowOf(screen.get()).getNextStartedActivity();
        if (preview.getComponent() == null) {
            preview = shadowOf(screen.get()).getNextStartedActivity(); // the camera request comes first
        }
        assertEquals("com.android.vivino.camera.ScanPreviewActivity", preview.getComponent().getClassName());
        assertEquals((long) vintage.getLocal_id(), preview.getLongExtra("local_wine_id", -1));
    }

    @Test
    public void signedOutThePictureIsHandedBackScaled() throws Exception {
        // the start's user sync signs the seed's user in; sign out after it
        for (int i = 0; i < 200 && CoreApplication.getCurrentUserId() == 0; i++) {
            Thread.sleep(50);
        }
        // commit() writes synchronously, so the zero id is stored before the screen reads it.
        CoreApplication.getPreferences().edit().putLong("userId", 0).commit();
        Activity screen = takePicture();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertNotNull(result.getStringExtra("RESULT_IMAGE"));
    }

    @Test
    public void signedInThePictureIsUploaded() throws Exception {
        CoreApplication.getPreferences().edit().putLong("userId", 1).commit();
        takePicture();
        String logo = null;
        // The upload is asynchronous, so polling is allowed up to 100 rounds of 50 ms, about 5
        // seconds.
        for (int i = 0; i < 100 && logo == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            logo = CoreApplication.getPreferences().getString("pref_key_logo", null);
        }
        assertNotNull(logo);
        // The stored path must carry user id 1, the id set at the start of this test.
        assertTrue(logo, logo.contains("images.standin/users/1-"));
    }
}
