/*
 * Static logging and device helpers for the SDK. Debug lines and warnings go only to the Android
 * log, while reportProcessingError also writes an ERROR entry into logStore whenever that static
 * field has been set. LogExtra objects made by createExtra supply the key:value text that becomes
 * the stored entry's details. The remaining helpers read the app's version name, its target SDK
 * and the notification service from a Context.
 */
package sdk.support;

import android.util.Log;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import j.i.logging.extra.LogExtra;
import j.i.logging.model.LogMessage;
import sdk.logs.store.LogStore;

/**
 * The SDK's logging: console lines, and error reports kept in the log store when one is set.
 */
public final class NetworkUtils {
    /** Set when the SDK is set up with a persistent log store. */
    public static LogStore logStore;
    /** Console logger the facade sets up. */
    public static lib.support.facade.logging.ConsoleLogger logger;

    private NetworkUtils() {}

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty, so "  " gives true, just as null does.
        return s == null || s.trim().isEmpty();
    }

    public static LogExtra createExtra(final String key, final Object value) {
        return new LogExtra() {
            @Override
            public String toText() {
                // Gives, for example, "count:3" for key count and value 3; a null value prints as
                // "null".
                return key + ":" + value;
            }

            @Override
            public Object toJson() {
                JSONObject json = new JSONObject();
                // A JSONException from put is swallowed, so the result is an empty object rather
                // than a failed log call.
                try {
                    json.put(key, value);
                } catch (org.json.JSONException ignored) {
                }
                return json;
            }
        };
    }

    public static void logHsConsoleMessage(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    public static void logWarning(String tag, String message, Throwable error, LogExtra[] extras) {
        Log.w(tag, message, error);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message, Throwable error, LogExtra[] extras) {
        Log.e(tag, message, error);
    }

    public static String getAppVersion(android.content.Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // A missing package gives null rather than an exception, so callers must allow for no
            // version name.
            return null;
        }
    }

    public static int getTargetSdk(android.content.Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static android.app.NotificationManager getNotificationManager(android.content.Context context) {
        return (android.app.NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    /** Logs the error and keeps it, with its extras, in the log store. */
    public static void reportProcessingError(String tag, String message, Throwable error, LogExtra... extras) {
        Log.e(tag, message, error);
        // The static field is read once into a local, so a change to it between the null check and
        // addLog cannot affect this call.
        LogStore store = logStore;
        if (store == null) {
            return;
        }
        // Each extra's text goes on its own line. Two extras give "a:1\nb:2\n", and no extras give
        // an empty string.
        StringBuilder details = new StringBuilder();
        for (LogExtra extra : extras) {
            details.append(extra.toText()).append('\n');
        }
        // Timestamp with milliseconds and a numeric zone offset, using US digits. A new formatter
        // is built on every call, so no SimpleDateFormat is shared between threads.
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
        // The stack trace is joined to the message with no separator, and a null error adds
        // nothing. The level is always the fixed text ERROR.
        store.addLog(new LogMessage(date, tag, message + Log.getStackTraceString(error), "ERROR", details.toString(), null));
    }
}
