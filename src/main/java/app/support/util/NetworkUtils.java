/*
 * Holds debug-log and window helpers. log joins a message with each entry's key:value text and
 * writes it at debug level, and isFullScreen tests the window's fullscreen flag.
 */
package app.support.util;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import app.support.logging.model.LogEntry;

/**
 * Logging and window helpers of the support screens.
 */
public final class NetworkUtils {
    private NetworkUtils() {}

    public static void log(String tag, String message, Throwable error, LogEntry[] entries) {
        StringBuilder line = new StringBuilder(message);
        // A null array logs the message alone. Each entry is appended after a space, so the
        // message sent with entry (id, 7) logs "sent id:7".
        if (entries != null) {
            for (LogEntry entry : entries) {
                line.append(' ').append(entry.toText());
            }
        }
        Log.d(tag, line.toString(), error);
    }

    public static LogEntry createLogEntry(String key, Object value) {
        return new LogEntry(key, value);
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
