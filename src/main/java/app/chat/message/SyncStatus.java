/*
 * Four states of a load: none, running, done or failed.
 */
package app.chat.message;

/**
 * State of a history load or sync.
 */
public enum SyncStatus {
    NONE,
    IN_PROGRESS,
    COMPLETED,
    ERROR
}
