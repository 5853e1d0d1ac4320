/*
 * Keeps one logger per tag, created lazily under a static lock.
 */
package j.i.logging;

import android.content.Context;

import java.util.HashMap;

public class LoggerRegistry {
    public static final Object lock = new Object();

    public static HashMap<String, LogService> loggers = new HashMap<>();

    /**
     * A null context returns null without touching the map. For a tag that already exists, the
     * appKey argument is ignored and the first logger created is returned.
     */
    public static LogService getLogger(Context context, String tag, String appKey) {
        if (context == null)
            return null;
        synchronized (lock) {
            LogService service = loggers.get(tag);
            if (service == null) {
                service = new AsyncLogger(context, tag, appKey);
                loggers.put(tag, service);
            }
            return service;
        }
    }
}
