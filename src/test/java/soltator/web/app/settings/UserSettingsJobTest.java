/*
 * Checks that running ShippingDestinationEvent sends two preferences to the server's user record.
 * The test sets activity visibility to 2 and the age check to true, registers for UserLoadResult
 * on EventBus and runs the job. It waits until a result arrives, then reads user 1 from
 * TestApp.SERVER.store.
 */
package soltator.web.app.settings;

import com.android.vivino.MainApplication;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.jobs.ShippingDestinationEvent;
import app.model.holder.UserLoadResult;
import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ShippingDestinationEvent sends the settings kept on the device to the user's record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UserSettingsJobTest {
    /**
     * Results may be posted from a job thread, so every access is synchronized on the list.
     */
    private final List<UserLoadResult> results = new ArrayList<>();

    @Subscribe
    public void onResult(UserLoadResult result) {
        synchronized (results) {
            results.add(result);
        }
    }

    @Test
    public void sendsVisibilityAndAgeCheckAndPostsTheResult() throws Exception {
        TestApp.awaitStartRefresh();
        // Per the assertion below, the stored visibility value 2 reaches the server as
        // "authorized".
        MainApplication.getPreferences().edit().putInt("pref_key_activity_visibility", 2)
                .putBoolean("pref_key_is_age_verified", true).commit();
        // Registered only around the run and unregistered in finally, so a failure cannot leave
        // this instance on a bus that outlives the test.
        EventBus.getDefault().register(this);
        try {
            TestApp.run(new ShippingDestinationEvent());
            // Waiting for UserLoadResult means the server has answered, so the stored record is
            // read only after the update.
            TestApp.await(() -> {
                synchronized (results) {
                    return !results.isEmpty();
                }
            });
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The server's store is locked while the record is read.
        synchronized (TestApp.SERVER.store) {
            JsonObject user = TestApp.SERVER.store.byId("users", 1);
            assertEquals("authorized", user.get("visibility").getAsString());
            assertTrue(user.get("is_age_verified").getAsBoolean());
        }
    }
}
