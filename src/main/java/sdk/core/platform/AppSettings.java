/*
 * Wraps the key-value store for typed reads and keeps the push token in memory.
 */
package sdk.core.platform;

import app.push.KeyValueStore;

/**
 * The app-wide SDK settings kept in the key-value store (push token, ...).
 */
public class AppSettings {
    public final Store store;
    public String pushToken;

    public AppSettings(KeyValueStore kvStore) {
        this.store = new Store(kvStore);
    }

    /** The device's offset from UTC now, in ms. */
    public long getUtcOffset() {
        // Includes daylight saving at this instant, so the value can change during a year; for
        // example, UTC+5:30 gives 19800000.
        return java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    public static class Store {
        public final KeyValueStore kvStore;

        public Store(KeyValueStore kvStore) {
            this.kvStore = kvStore;
        }

        public String getString(String key) {
            Object value = kvStore.get(key);
            // Missing keys and non-String values both read as null.
            return value instanceof String ? (String) value : null;
        }
    }
}
