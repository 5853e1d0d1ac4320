/*
 * Wraps one key-value store reference, set once in the constructor and exposed as a final field.
 */
package app.support.facade.storage;

import app.push.KeyValueStore;

/**
 * The session config's settings in the SDK's key-value store (e.g. "sdkLanguage").
 */
public class Connection {
    public final KeyValueStore store;

    public Connection(KeyValueStore store) {
        this.store = store;
    }
}
