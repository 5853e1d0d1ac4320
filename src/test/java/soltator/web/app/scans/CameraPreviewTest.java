package soltator.web.app.scans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.camera.CameraPreviewFragment;

import app.db.WineDatabaseHelper;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import soltator.web.app.TestApp;

/** The camera preview on the device stand-in: a picture is taken, cropped to what the preview shows and handed to its host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CameraPreviewTest {

    /** A screen that shows the preview and takes its pictures (as the story capture does). */
    public static class Host extends FragmentActivity implements CameraPreviewFragment.PictureCallback {
        final CameraPreviewFragment camera = new CameraPreviewFragment();
        volatile File saved;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            getSupportFragmentManager().beginTransaction().add(root.getId(), camera).commitNow();
        }

        @Override
        public void onPictureSaved(File file) {
            saved = file;
        }
    }

    @After
    public void clear() {
        System.clearProperty("camera.color");
    }

    @Test
    public void pictureIsCroppedToThePreviewAndNotKeptAsAScan() throws Exception {
        System.setProperty("camera.color", "#6e1428");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the camera opened and the preview was set up", host.camera.previewConfigured);

        host.camera.getPhotoOptions().takePicture(false, false);
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return host.saved != null;
        });
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(host.saved.getPath(), size);
        // the widest size the device offers, cut down to the part the scaled preview shows
        assertEquals((int) (1600 / host.camera.scaleFactor), size.outWidth);
        assertEquals((int) (1200 / host.camera.scaleFactor), size.outHeight);
        assertEquals(0, WineDatabaseHelper.getLabelScanDao().count());
    }
}
