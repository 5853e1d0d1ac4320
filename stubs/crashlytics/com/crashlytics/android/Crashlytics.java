// Stand-in for the Crashlytics crash-report SDK: messages and exceptions go to the local log only.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void log(String message) {
        Log.i("Crashlytics", message);
    }

    /**
     * Keys are only logged and not kept, whereas the real SDK attaches custom keys to later crash
     * reports.
     */
    public static void setString(String key, String value) {
        Log.i("Crashlytics", key + "=" + value);
    }

    public static void setInt(String key, int value) {
        Log.i("Crashlytics", key + "=" + value);
    }

    public static void setLong(String key, long value) {
        Log.i("Crashlytics", key + "=" + value);
    }

    public static void setBool(String key, boolean value) {
        Log.i("Crashlytics", key + "=" + value);
    }

    public static void setFloat(String key, float value) {
        Log.i("Crashlytics", key + "=" + value);
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "logged exception", throwable);
    }
}
