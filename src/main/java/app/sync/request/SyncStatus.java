/*
 * Four stages of a sync, from not started through running to success or failure.
 */
package app.sync.request;

/** How far a user's data has synced with the support server. */
public enum SyncStatus {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
