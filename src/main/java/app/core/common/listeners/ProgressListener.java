/*
 * A callback with one no-argument method, so it carries no value back.
 */
package app.core.common.listeners;

/** Told when an ExplorerProgress ring has finished animating to its value. */
public interface ProgressListener {
    void onAnimationFinished();
}
