// Stand-in for the Crashlytics crash-report SDK: messages and exceptions go to the local log only.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void log(String message) {
        Log.i("Crashlytics", message);
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "logged exception", throwable);
    }
}
