/*
 * Drives two menu scans end to end. System properties set the color and location CameraApp
 * reports, and CameraApp.install hooks it into the application. The test registers itself on the
 * default EventBus, so each MenuScanHolder posted for a scan lands in results. Each test then
 * inspects the last entry in the server's menu_scans list and the first result. After each test
 * the properties are cleared, the subscriber unregistered and FileProvider's static path cache
 * emptied.
 */
package soltator.web.app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.vivino.activities.MainActivity;
import com.android.vivino.camera.ImportPictureActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.camera.capture.ScanMode;
import app.model.holder.MenuScanHolder;
import soltator.web.app.R;
import soltator.web.app.TestApp;
import standin.camera.CameraApp;

/**
 * A wine list captured on the main screen's camera is uploaded where it was taken, polled, and its
 * matches come back; one picked on the import screen is uploaded without a location.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MenuScanTest {

    final List<MenuScanHolder> results = new ArrayList<>();

    /**
     * EventBus finds this method by its annotation and parameter type; every MenuScanHolder posted
     * while the test is registered is added here.
     */
    @Subscribe
    public void on(MenuScanHolder result) {
        results.add(result);
    }

    @After
    public void clear() throws Exception {
        System.clearProperty("camera.color");
        System.clearProperty("camera.location");
        EventBus.getDefault().unregister(this);
        // the file provider keeps the first test's cache directory
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    JsonObject lastUpload() {
        // Assumes at least one upload; with an empty list, get(-1) throws.
        JsonArray uploads = TestApp.SERVER.store.list("menu_scans");
        return uploads.get(uploads.size() - 1).getAsJsonObject();
    }

    @Test
    public void wineListIsUploadedWithItsLocationAndItsMatchesListed() throws Exception {
        System.setProperty("camera.color", "#d8b24a");
        // Latitude, longitude and accuracy as comma-separated text, read back below as
        // location_latitude 55.68 and location_accuracy 8.
        System.setProperty("camera.location", "55.68,12.57,8");
        CameraApp.install(RuntimeEnvironment.getApplication());
        TestApp.awaitStartRefresh();
        EventBus.getDefault().register(this);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each click is followed by an idle, so the camera screen and then the wine list tab are
        // in place before the next click.
        main.findViewById(R.id.camera_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_winelist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cameraCaptureButton).performClick();
        // Idling inside the condition lets main-thread result delivery run between polls.
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !results.isEmpty();
        });
        JsonObject upload = lastUpload();
        // A delta of 0 demands the exact value the location property gave.
        assertEquals(55.68, upload.get("location_latitude").getAsDouble(), 0);
        assertEquals(8, upload.get("location_accuracy").getAsDouble(), 0);
        assertEquals("Matched", results.get(0).menuScan.getStatus());
        assertEquals(7002, results.get(0).menuScan.getMatches().get(0).vintage.id);
    }

    @Test
    public void pickedWineListIsUploadedWithoutLocation() throws Exception {
        System.setProperty("camera.color", "#6e1428");
        System.setProperty("camera.location", "55.68,12.57,8");
        CameraApp.install(RuntimeEnvironment.getApplication());
        TestApp.awaitStartRefresh();
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportPictureActivity.class).putExtra("mode", ScanMode.WINE_LIST);
        ImportPictureActivity screen = Robolectric.buildActivity(ImportPictureActivity.class, intent).setup().get();
        screen.findViewById(R.id.take_picture).performClick();
        // The import screen asks for a picture with startActivityForResult. The recorded request
        // is replayed into CameraApp, and its result code and data are handed back through
        // receiveResult.
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        CameraApp camera = Robolectric.buildActivity(CameraApp.class, new Intent(capture)).setup().get();
        shadowOf(screen).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !results.isEmpty();
        });
        // Once the picture is handed off, the import screen finishes. The upload holds no location
        // even though camera.location is set.
        assertTrue(screen.isFinishing());
        assertFalse(lastUpload().has("location_latitude"));
        assertEquals(7001, results.get(0).menuScan.getMatches().get(0).vintage.id);
    }
}
