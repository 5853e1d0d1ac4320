package sdk.core.domain;

import android.os.Handler;
import android.os.Looper;

import sdk.auth.SyncContext;

/**
 * The support SDK's shared services, handed to the parts that need them.
 */
public class SyncClient {
    public final SyncContext syncContext = new SyncContext();
    public final SdkConfig sdkConfig = new SdkConfig();
    public final ErrorReporter errorReporter = new ErrorReporter();
    /** Root of the support server's API, built from the configured domain. */
    public String baseUrl;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread. */
    public void submit(Runnable task) {
        mainHandler.post(task);
    }

    public void post(Runnable task) {
        submit(task);
    }
}
