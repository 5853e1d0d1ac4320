/*
 * A single no-argument completion signal, with no result and no error path.
 */
package common.app.core.callbacks;

/** Told when a piece of work the screen waits for is done. */
public interface Callback {
    void onDone();
}
