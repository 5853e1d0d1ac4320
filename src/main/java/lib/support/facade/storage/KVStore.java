/*
 * Wraps a KeyValueStore; getString passes the key through and returns whatever the wrapped store
 * gives.
 */
package lib.support.facade.storage;

import app.push.KeyValueStore;

/**
 * The desk's key-value store, with typed reads.
 */
public class KVStore {
    public final KeyValueStore store;

    public KVStore(KeyValueStore store) {
        this.store = store;
    }

    public String getString(String key) {
        return store.getString(key);
    }
}
