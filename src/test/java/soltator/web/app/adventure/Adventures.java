/*
 * Test helpers shared by the adventure tests. await polls the main looper under a real-time limit.
 * sync writes adventure 5's progress on the server and reloads the adventures through
 * SyncAdventuresJob on the calling thread. rating writes a linked region, wine, vintage and user
 * vintage to the local database, and grantAccess combines two ratings with the beta role.
 */
package soltator.web.app.adventure;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.vivino.MainApplication;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.adventure2.AdventureManager;
import app.db.WineDatabaseHelper;
import app.sync.jobs.SyncAdventuresJob;
import soltator.web.app.TestApp;

/** Shared by the adventure tests: waiting on the app's work, loading the user's adventures. */
final class Adventures {

    /** Runs the main looper until the condition holds (background jobs go on meanwhile). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The wait is bounded by ten seconds of real time. Each pass sleeps 10 ms so other threads
        // can work, then moves the looper clock 10 ms so delayed main-thread tasks come due.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checks once more after the loop, so a condition that became true on the last pass still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Loads the user's adventures the way the library does, on this thread; Bordeaux is started with nothing done. */
    static void sync() throws Throwable {
        // The store is shared with the server side, so the write holds its lock; each sync writes
        // the record with an empty completed list.
        synchronized (TestApp.SERVER.store) {
            TestApp.SERVER.store.table("adventure_progress").add("1/5", JsonParser.parseString(
                    "{\"status\": \"started\", \"completed_challenge_ids\": [], \"started_at\": \"2026-12-01T10:00:00Z\"}"));
        }
        TestApp.awaitStartRefresh();
        // Clearing and then calling onRun directly loads the adventures synchronously, so callers
        // can use AdventureManager as soon as sync returns.
        AdventureManager.getInstance().clearAdventures();
        new SyncAdventuresJob().onRun();
    }

    /** A rated wine of that country (region 30x, wine 30x, vintage 40x, rating 50x). */
    static UserVintage rating(long id, String country) {
        // All ids derive from one number: for 502 the region and wine are 302, the vintage 402,
        // and the user vintage and label 502. Distinct numbers keep calls from replacing each
        // other's rows.
        Region region = new Region();
        region.setId(id - 200);
        region.setCountry(country);
        WineDatabaseHelper.getRegionDao().insertOrReplace(region);
        Wine wine = new Wine();
        wine.setId(id - 200);
        wine.setRegion_id(id - 200);
        WineDatabaseHelper.getWineDao().insertOrReplace(wine);
        Vintage vintage = new Vintage();
        vintage.setId(id - 100);
        vintage.setWine_id(id - 200);
        vintage.setYear("2018");
        WineDatabaseHelper.getVintageDao().insertOrReplace(vintage);
        UserVintage uv = new UserVintage();
        uv.setId(id);
        uv.setVintage_id(id - 100);
        uv.setCreated_at(new java.util.Date());
        uv.setLocal_label_id(id);
        WineDatabaseHelper.getUserVintageDao().insert(uv);
        return uv;
    }

    /** Adventures are open to a beta user with more than one wine. */
    static void grantAccess() {
        // Two ratings because access needs more than one wine; the ids differ from those the tests
        // rate.
        rating(511, "it");
        rating(512, "it");
        MainApplication.getPreferences().edit().putStringSet("prefs_user_roles", Collections.singleton("BETA")).commit();
    }

    private Adventures() {
    }
}
