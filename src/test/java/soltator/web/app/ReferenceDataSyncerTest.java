/*
 * Runs ReferenceDataSyncer through the app's job queue against the test server and checks its
 * caching. Each of nine endpoints is fetched once and saved, and a repeat run inside the refresh
 * window fetches nothing and moves no next-update time. Emptying one table makes only that table
 * be fetched again.
 */
package soltator.web.app;

import com.android.vivino.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.db.WineDatabaseHelper;
import app.model.holder.ReferenceDataSyncer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ReferenceDataSyncerTest {

    /**
     * The nine requests that one full sync makes, as the test server records them.
     */
    private static final String[] PATHS = {"GET /countries", "GET /currencies", "GET /wine-styles/_levels", "GET /grapes",
            "GET /foods", "GET /volumes", "GET /wine-styles", "GET /wine-types", "GET /tastes/languages/en/detection_rules"};

    @Test
    public void syncSavesEveryTableOnceAndRefetchesOnlyAnEmptiedOne() throws Exception {
        // Requests already recorded before this point are left out of the check.
        int before = TestApp.SERVER.requests.size();
        // The app queued a sync on start; this one runs after it in the same group.
        TestApp.run(new ReferenceDataSyncer());
        List<String> first;
        // The list is copied under its own lock, because the server thread may append to it
        // meanwhile.
        synchronized (TestApp.SERVER.requests) {
            first = new ArrayList<>(TestApp.SERVER.requests.subList(before, TestApp.SERVER.requests.size()));
        }
        for (String path : PATHS) {
            // Exactly one request per endpoint since the count was taken; the path serves as the
            // failure message.
            assertEquals(path, 1, first.stream().filter(path::equals).count());
        }
        assertEquals(3, WineDatabaseHelper.getCountryDao().count());
        assertEquals(3, WineDatabaseHelper.getDbCurrencyDao().count());
        assertTrue(WineDatabaseHelper.getGrapeDao().count() > 0);
        assertTrue(WineDatabaseHelper.getFoodDao().count() > 0);
        assertTrue(WineDatabaseHelper.getWineStyleDao().count() > 0);
        assertTrue(WineDatabaseHelper.getWineTypeDao().count() > 0);
        assertTrue(WineDatabaseHelper.getVolumeDao().count() > 0);
        assertTrue(WineDatabaseHelper.getDetectionRuleDao().count() > 0);

        // Within the five days nothing is fetched again, so no next-update time moves.
        Map<String, Object> due = nextUpdates();
        // One next-update preference per endpoint.
        assertEquals(9, due.size());
        TestApp.run(new ReferenceDataSyncer());
        assertEquals(due, nextUpdates());

        WineDatabaseHelper.getCountryDao().deleteAll();
        TestApp.run(new ReferenceDataSyncer());
        Map<String, Object> after = nextUpdates();
        // remove both returns the countries value and drops it, so the rest of the two maps must
        // then match.
        assertNotEquals(due.get("countries_next_update"), after.remove("countries_next_update"));
        due.remove("countries_next_update");
        assertEquals(due, after);
        assertEquals(3, WineDatabaseHelper.getCountryDao().count());
    }

    private static Map<String, Object> nextUpdates() {
        Map<String, Object> out = new TreeMap<>();
        // Collected into a TreeMap so failures list the keys in sorted order.
        for (Map.Entry<String, ?> e : MainApplication.getPreferences().getAll().entrySet()) {
            if (e.getKey().endsWith("_next_update")) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }
}
