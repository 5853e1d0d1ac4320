/*
 * Lists four task states, from not started to completed or failed.
 */
package app.sync.facade;

public enum TaskState {
    NOT_STARTED, IN_PROGRESS, COMPLETED, FAILED
}
