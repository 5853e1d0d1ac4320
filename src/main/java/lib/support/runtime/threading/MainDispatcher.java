/*
 * Posts tasks to a Handler bound to the main looper, creating that handler the first time it is
 * needed.
 */
package lib.support.runtime.threading;

import android.os.Handler;

/**
 * Runs the facade's work on the main thread.
 */
public class MainDispatcher {
    public Handler handler;

    /**
     * Synchronized, so that concurrent first calls create only one handler.
     */
    public synchronized void ensureStarted() {
        if (handler == null) {
            handler = new Handler(android.os.Looper.getMainLooper());
        }
    }

    public void submit(Runnable task) {
        ensureStarted();
        handler.post(task);
    }
}
