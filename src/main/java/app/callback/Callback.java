/*
 * Declares a single no-argument completion hook, onDone, for implementers.
 */
package app.callback;

public interface Callback {
    void onDone();
}
