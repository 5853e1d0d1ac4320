/*
 * Passes each line straight to android.util.Log at the given priority and tag.
 */
package lib.support.facade.logging;

import android.util.Log;

/**
 * Writes the desk's log lines to the device log.
 */
public class ConsoleLogger {
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
