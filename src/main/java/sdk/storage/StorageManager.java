/*
 * Keeps the platform that a session's storage works over; SyncClient creates it for any platform.
 */
package sdk.storage;

import sdk.core.platform.StorageContext;

/**
 * The session's storage, over the platform it was built on.
 */
public class StorageManager {
    public final StorageContext platform;

    public StorageManager(StorageContext platform) {
        this.platform = platform;
    }
}
