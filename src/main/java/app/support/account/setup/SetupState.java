/*
 * The stages of the user's first sync with the support server.
 */
package app.support.account.setup;

/** Where the user setup (the user's first sync with the support server) stands. */
public enum SetupState {
    NOT_STARTED,
    IN_PROGRESS,
    FAILED,
    COMPLETED
}
