/*
 * Wraps a KeyValueStore so callers read string settings through one object; each read passes
 * straight through.
 */
package support.facade.persistence;

import app.push.KeyValueStore;

/**
 * Settings access over the support SDK's key-value store.
 */
public class Connection {
    public final KeyValueStore storage;

    public Connection(KeyValueStore storage) {
        this.storage = storage;
    }

    public String getString(String key) {
        return storage.getString(key);
    }
}
