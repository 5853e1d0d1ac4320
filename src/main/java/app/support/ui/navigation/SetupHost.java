/*
 * An interface with a single callback that runs once user setup finishes.
 */
package app.support.ui.navigation;

/** Takes over from the user setup screen once the setup is done. */
public interface SetupHost {
    void onUserSetupCompleted();
}
