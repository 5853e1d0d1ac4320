package soltator.web.app.adventure;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.adventure2.AdventureManager;
import app.sync.jobs.SyncAdventuresJob;
import soltator.web.app.TestApp;

/** Shared by the adventure tests: waiting on the app's work, loading the user's adventures. */
final class Adventures {

    /** Runs the main looper until the condition holds (background jobs go on meanwhile). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Loads the user's adventures the way the library does, on this thread. */
    static void sync() throws Throwable {
        TestApp.awaitStartRefresh();
        AdventureManager.getInstance().clearAdventures();
        new SyncAdventuresJob().onRun();
    }

    private Adventures() {
    }
}
