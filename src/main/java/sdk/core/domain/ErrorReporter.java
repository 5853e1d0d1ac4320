package sdk.core.domain;

import android.util.Log;

import j.i.v.d.Feature;

/**
 * Records failed calls per feature.
 */
public class ErrorReporter {
    public void report(Feature feature, int code) {
        Log.w("Helpshift_ErrorReport", feature + " failed with code " + code);
    }
}
