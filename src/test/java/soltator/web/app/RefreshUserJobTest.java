/*
 * Checks RefreshUserJob on the app's queue. With the test server it stores the signed-in user, seo
 * name, shop country and roles. With the API URL moved to a local port where no server is
 * expected, it leaves no user, still posts one UserRefreshedEvent and leaves
 * PreferenceChangeTracker unsuspended.
 */
package soltator.web.app;

import com.android.vivino.MainApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.jobs.RefreshUserJob;
import app.jobs.events.UserRefreshedEvent;
import app.settings.PreferenceChangeTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RefreshUserJobTest {

    private int refreshed;

    @Subscribe
    public void onEvent(UserRefreshedEvent event) {
        refreshed++;
    }

    @Test
    public void refreshStoresTheSignedInUserCountryAndRoles() throws Exception {
        // Makes sure the refresh queued on start has finished before reading what it stored.
        TestApp.awaitStartRefresh();

        assertEquals("Ada Tester", MainApplication.getCurrentUser().getAlias());
        assertTrue(MainApplication.isCurrentUserId(1));
        assertEquals("ada-tester", MainApplication.getPreferences().getString("user_seo", null));
        // the country of the user's address is the shop's country
        assertEquals("dk", ApiClient.getCountry());
        assertTrue(MainApplication.getPreferences().getStringSet("prefs_user_roles", null).contains("BETA"));
    }

    @Test
    public void refreshWithTheServerDownKeepsNoUserAndStillReportsDone() throws Exception {
        TestApp.awaitStartRefresh();
        WineDatabaseHelper.getUserDao().deleteAll();
        // commit() writes synchronously, so the cleared state is in place before the job runs.
        MainApplication.getPreferences().edit().clear().commit();
        EventBus.getDefault().register(this);
        String url = System.getProperty("soltator.api.url");
        System.setProperty("soltator.api.url", "http://127.0.0.1:9/");
        // Clearing the client makes the next API use build one from the changed URL property.
        ApiClient.instance = null;
        try {
            TestApp.run(new RefreshUserJob());
        } finally {
            // Restored in finally, with the client cleared again, so later code talks to the test
            // server.
            System.setProperty("soltator.api.url", url);
            ApiClient.instance = null;
            EventBus.getDefault().unregister(this);
        }
        assertNull(MainApplication.getCurrentUser());
        assertEquals(1, refreshed);
        assertFalse(PreferenceChangeTracker.suspended);
    }
}
