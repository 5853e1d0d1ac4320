/*
 * A single hook with no arguments; what changed is not passed along.
 */
package app.account.helpers;

/**
 * Told that something a row shows has changed.
 */
public interface SimpleCallback {
    void onChanged();
}
