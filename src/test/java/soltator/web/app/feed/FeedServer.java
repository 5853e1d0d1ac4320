/*
 * Shared helpers for the feed tests: one StandInServer per process, kept in a static field, with
 * system properties that point the app's API and search at it. waitFor polls a condition while
 * driving Robolectric's main looper, releaseApp tears down process-wide app state between tests,
 * and byId and count read the server store. Tests call start from @BeforeClass, releaseApp from
 * @After, and waitFor wherever background work must finish.
 */
package soltator.web.app.feed;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server the feed tests share, and waiting for the app's background work. */
final class FeedServer {
    /**
     * Static, so every test class that calls start reuses the same server and store.
     */
    static StandInServer server;

    /** Call from @BeforeClass: the app is then created pointing at the stand-in. */
    static StandInServer start() throws Exception {
        // The server starts only on the first call, and later calls just set the properties again.
        if (server == null) {
            server = StandInServer.start();
        }
        // The properties must be set before the test's Application is created for the app to see
        // them.
        System.setProperty("soltator.api.url", server.url());
        System.setProperty("soltator.search.url", server.searchUrl());
        // Clears the cached client, so none built from earlier settings stays in use.
        ApiClient.instance = null;
        return server;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is fixed once, 30000 ms after the call. Each pass then advances the main
        // looper by 20 ms and sleeps 20 ms.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The app's clock moves with real time, so its delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // Real sleeping lets background threads make progress between looper passes.
            Thread.sleep(20);
        }
        // A last idle runs whatever is already due, so a condition met right at the deadline still
        // passes before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Call from @After: each test's Application sets the image loader again, as a process does once. */
    static void releaseApp() throws Exception {
        // Jobs still running would build the next test's REST client on this Application. The wait
        // ends on the queue's callback thread, which starts with the first callback.
        com.birbit.android.jobqueue.JobManager jobs = com.android.vivino.MainApplication.jobManager;
        jobs.addCallback(new com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter());
        // Stopping runs on its own thread, and the join waits at most 10 seconds, so teardown
        // cannot hang on a job that never finishes.
        Thread stop = new Thread(jobs::stopAndWaitUntilConsumersAreFinished);
        stop.start();
        stop.join(10000);
        // Picasso keeps its instance in a private static field, which is cleared by reflection so
        // the next Application can set its own.
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Removes sticky events, so the next test does not receive events posted during this one.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        ApiClient.instance = null;
    }

    static JsonObject byId(String collection, long id) {
        return server.store.byId(collection, id);
    }

    /**
     * Counts the records whose field holds the given number, skipping records without that field;
     * count("likes", "activity_id", 102) counts likes on activity 102.
     */
    static int count(String collection, String field, long value) {
        int n = 0;
        for (JsonElement e : server.store.list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsLong() == value) {
                n++;
            }
        }
        return n;
    }

    private FeedServer() {
    }
}
