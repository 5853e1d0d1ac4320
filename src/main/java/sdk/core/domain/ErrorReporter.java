/*
 * Logs failed calls under a fixed tag. For conversation error events, it also looks up the
 * listener held in the shared EventRegistry and notifies it.
 */
package sdk.core.domain;

import android.util.Log;

import j.i.v.d.Feature;

/**
 * Records failed calls per feature.
 */
public class ErrorReporter {
    public final sdk.core.EventRegistry registry;

    public ErrorReporter(sdk.core.EventRegistry registry) {
        this.registry = registry;
    }

    /**
     * Feature failures are only logged, and no listener is told.
     */
    public void report(Feature feature, int code) {
        Log.w("Helpshift_ErrorReport", feature + " failed with code " + code);
    }

    /** A failed conversation task: its listeners in the registry are told, so that they may send again. */
    public void report(app.errors.ErrorEvents event, int code) {
        Log.w("Helpshift_ErrorReport", event + " failed with code " + code);
        // A missing entry or a value that is not a Listener skips the callback; the warning is
        // still logged.
        Object listener = registry.listeners.get(event);
        if (listener instanceof sdk.core.EventRegistry.Listener) {
            ((sdk.core.EventRegistry.Listener) listener).onError(event, code);
        }
    }
}
