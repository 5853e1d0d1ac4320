/*
 * Wraps a Handler bound to the main Looper, created when the dispatcher is constructed.
 */
package app.sdk.util.dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainDispatcher {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
