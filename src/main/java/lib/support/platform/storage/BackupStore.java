/*
 * Stores Serializable values by key under the instance lock; putting an existing key replaces its
 * value.
 */
package lib.support.platform.storage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Values kept apart so they survive a clear of the main store (e.g. the device id).
 */
public class BackupStore {
    public final Map<String, Serializable> values = new HashMap<>();

    public synchronized void put(String key, Serializable value) {
        values.put(key, value);
    }
}
