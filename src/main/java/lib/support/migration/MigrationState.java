/*
 * Lists the states a migration can be in, from not started to failed.
 */
package lib.support.migration;

public enum MigrationState {
    NOT_STARTED, IN_PROGRESS, COMPLETED, FAILED
}
