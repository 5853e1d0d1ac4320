/*
 * Volatile, so a change made on one thread is seen by readers on other threads.
 */
package app.settings;

/**
 * While suspended, preference writes come from the server and are not user edits.
 */
public class PreferenceChangeTracker {
    public static volatile boolean suspended;
}
