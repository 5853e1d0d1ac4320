/*
 * The three states a redaction Record can hold.
 */
package sdk.redaction;

public enum RecordState {
    PENDING, IN_PROGRESS, COMPLETED
}
