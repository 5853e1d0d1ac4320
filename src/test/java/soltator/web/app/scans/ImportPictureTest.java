package soltator.web.app.scans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.vivino.camera.ImportProfilePictureActivity;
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
        CameraApp.install(RuntimeEnvironment.getApplication());
    }

    @After
    public void resetPicasso() throws Exception {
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
        ShadowActivity.IntentForResult capture = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        ActivityController<CameraApp> camera = Robolectric.buildActivity(CameraApp.class, new Intent(capture.intent)).setup();
        shadowOf(screen.get()).receiveResult(capture.intent, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
        for (int i = 0; i < 400 && !screen.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return screen.get();
    }

    @Test
    public void signedOutThePictureIsHandedBackScaled() throws Exception {
        // the start's user sync signs the seed's user in; sign out after it
        for (int i = 0; i < 200 && CoreApplication.getCurrentUserId() == 0; i++) {
            Thread.sleep(50);
        }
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
        for (int i = 0; i < 100 && logo == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            logo = CoreApplication.getPreferences().getString("pref_key_logo", null);
        }
        assertNotNull(logo);
        assertTrue(logo, logo.contains("images.standin/users/1-"));
    }
}
