/*
 * Shared state for auth-failure reports. SyncJob reads the callback when it runs, so changing it
 * affects reports that have not run yet.
 */
package sdk.auth;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Auth-failure reporting state: the host's callback, the id/tag pairs already reported and the
 * queue the reports run on.
 */
public class SyncContext {
    public AuthFailureCallback callback;
    public final Map<String, Boolean> notifiedKeys = new HashMap<>();
    public final JobQueue jobQueue = new JobQueue();

    /** Runs queued jobs one at a time off the caller's thread. */
    public static class JobQueue {
        /**
         * One worker thread runs the jobs one after another, in the order they were enqueued.
         */
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void enqueue(Runnable job) {
            executor.execute(job);
        }
    }
}
