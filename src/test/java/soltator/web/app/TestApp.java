/*
 * Test application that starts one test server per class load. Before the real start-up runs, it
 * stops the previous job queue, points the API and Firebase URLs at this server and clears cached
 * singletons. Tests then drive background work through run, which queues a job and blocks until it
 * is done, and through await, which polls a condition.
 */
package soltator.web.app;

import com.android.vivino.MainApplication;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.jobs.RefreshUserJob;
import standin.StandInServer;

/**
 * The app as tests start it: the stand-in server runs and the app points at it. Robolectric makes
 * a new Application for every test in one process, so the singletons the real app creates once
 * (REST client, Picasso, the previous test's job queue) are let go first.
 */
public class TestApp extends MainApplication {

    /**
     * Started in the static initializer; an IOException there fails the class load, and with it
     * every test.
     */
    public static final StandInServer SERVER;

    static {
        try {
            SERVER = StandInServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        // jobManager is static and survives the previous test's application, so it is stopped
        // first.
        if (jobManager != null) {
            // The wait below is answered on the queue's callback thread, which starts with the first callback.
            jobManager.addCallback(new JobManagerCallbackAdapter());
            // Stopping runs on its own thread and is given 10 seconds; if it takes longer,
            // start-up goes on anyway.
            Thread stop = new Thread(jobManager::stopAndWaitUntilConsumersAreFinished);
            stop.start();
            try {
                stop.join(10000);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Each Robolectric sandbox loads its own TestApp and server: point the app at this one.
        System.setProperty("soltator.api.url", SERVER.url());
        System.setProperty("firebase.database.url", SERVER.url());
        ApiClient.instance = null;
        // Cleared so awaitStartRefresh waits for this application's start refresh, not a previous
        // one.
        RefreshUserJob.jobId = null;
        try {
            // Picasso keeps a static singleton; clearing it lets this application's start-up set
            // up a new one.
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Everything above must happen before super.onCreate, which starts the app's work against
        // these settings.
        super.onCreate();
    }

    /** Waits (20 s at most) until the condition holds, while the app's background work runs. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before any sleep, so one that already holds returns at once;
        // otherwise it is polled every 50 ms.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    /** Waits until the user refresh the app queued on start has run. */
    public static void awaitStartRefresh() throws InterruptedException {
        // jobId was cleared in onCreate, so a non-null value means this application has set it
        // since start.
        await(() -> RefreshUserJob.jobId != null);
        // Jobs of one group run in turn, so this one ends after the one queued on start.
        run(new RefreshUserJob());
    }

    /** Adds the job to the app's queue and waits until the queue has run it. */
    public static void run(Job job) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The callback is added before the job, so a job that finishes quickly still counts down
        // the latch.
        jobManager.addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onDone(Job finished) {
                // A persistent job runs as a copy read back from the queue's database.
                if (finished.getId().equals(job.getId())) {
                    done.countDown();
                }
            }
        });
        jobManager.addJobInBackground(job);
        // Gives up after 20 seconds with an AssertionError that names the job.
        if (!done.await(20, TimeUnit.SECONDS)) {
            throw new AssertionError("job did not finish: " + job);
        }
    }
}
