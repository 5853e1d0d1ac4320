/*
 * One static executor shared by every caller, so all work handed to it competes for the same
 * thread.
 */
package app.database.cache;

import java.util.concurrent.Executor;

import app.executor.SingleThreadExecutor;

/**
 * Database work behind live data runs here, off the main thread and one task at a time.
 */
public class LiveQuery {
    public static final Executor executor = new SingleThreadExecutor();
}
