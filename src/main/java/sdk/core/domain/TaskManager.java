/*
 * Wraps tasks so they can be queued on one background thread. Nothing runs until the wrapper's
 * execute, start or run is called, and tasks then run strictly in the order of those calls, not
 * the order they were wrapped. then, send and schedule all behave exactly like wrap.
 */
package sdk.core.domain;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the session's tasks one after another off the caller's thread.
 */
public class TaskManager {
    public final ExecutorService serial = Executors.newSingleThreadExecutor();

    public Wrapped wrap(Runnable task) {
        return new Wrapped(task);
    }

    public Wrapped then(Runnable task) {
        return wrap(task);
    }

    public Wrapped send(Runnable task) {
        return wrap(task);
    }

    public Wrapped schedule(Runnable task) {
        return wrap(task);
    }

    public class Wrapped {
        public final Runnable task;

        Wrapped(Runnable task) {
            this.task = task;
        }

        public void execute() {
            serial.execute(task);
        }

        public void start() {
            execute();
        }

        public void run() {
            execute();
        }
    }
}
