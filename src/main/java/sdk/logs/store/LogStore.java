package sdk.logs.store;

import j.i.logging.storage.LogStorage;

/**
 * The SDK's log store (the persistent one keeps rows in SQLite).
 */
public interface LogStore extends LogStorage {
}
