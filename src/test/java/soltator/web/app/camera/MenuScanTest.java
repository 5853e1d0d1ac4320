package soltator.web.app.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vivino.activities.MainActivity;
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

import app.model.holder.MenuScanHolder;
import soltator.web.app.R;
import soltator.web.app.TestApp;
import standin.camera.CameraApp;

/** A wine list captured on the main screen's camera is uploaded where it was taken, polled, and its matches come back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MenuScanTest {

    final List<MenuScanHolder> results = new ArrayList<>();

    @Subscribe
    public void on(MenuScanHolder result) {
        results.add(result);
    }

    @After
    public void clear() {
        System.clearProperty("camera.color");
        System.clearProperty("camera.location");
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void wineListIsUploadedWithItsLocationAndItsMatchesListed() throws Exception {
        System.setProperty("camera.color", "#d8b24a");
        System.setProperty("camera.location", "55.68,12.57,8");
        CameraApp.install(RuntimeEnvironment.getApplication());
        TestApp.awaitStartRefresh();
        EventBus.getDefault().register(this);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.camera_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_winelist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cameraCaptureButton).performClick();
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !results.isEmpty();
        });
        JsonArray uploads = TestApp.SERVER.store.list("menu_scans");
        JsonObject upload = uploads.get(uploads.size() - 1).getAsJsonObject();
        assertEquals(55.68, upload.get("location_latitude").getAsDouble(), 0);
        assertEquals(8, upload.get("location_accuracy").getAsDouble(), 0);
        assertEquals("Matched", results.get(0).menuScan.getStatus());
        assertEquals(7002, results.get(0).menuScan.getMatches().get(0).vintage.id);
    }
}
