/*
 * Groups a preference-backed session counter with the shared FAQ tag store; SdkSetup builds it on
 * PrefsHolder's preferences.
 */
package support.facade;

import android.content.SharedPreferences;

import lib.support.facade.storage.FaqTagStore;

/**
 * Session counting (start time and count) and the FAQ tags seen.
 */
public class SessionStore {
    /**
     * Every SessionStore refers to the same FaqTagStore.shared instance, held only as an Object.
     */
    public final Object faqStore = FaqTagStore.shared;
    public final Counter counter;

    public SessionStore(SharedPreferences preferences) {
        this.counter = new Counter(preferences);
    }

    public static class Counter {
        public final SharedPreferences preferences;

        public Counter(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * Returns 0 when no timestamp has been saved yet.
         */
        public int getTimestamp() {
            return preferences.getInt("sessionTimestamp", 0);
        }

        public void setTimestamp(int timestamp) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, without reporting a failed write.
            preferences.edit().putInt("sessionTimestamp", timestamp).apply();
        }

        public void setCount(int count) {
            preferences.edit().putInt("sessionCount", count).apply();
        }
    }
}
