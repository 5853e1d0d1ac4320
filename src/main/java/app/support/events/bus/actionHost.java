/*
 * Callbacks that a registered host receives; both take no arguments and return nothing.
 */
package app.support.events.bus;

/** A screen that starts and cancels the user setup when told to. */
public interface actionHost {
    void onStartSetup();

    void onCancelSetup();
}
