/*
 * Keeps each owner's last sync time in memory, behind the storage's lock.
 */
package sdk.core.platform;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-user sync times of the support session.
 */
public class UserDataStore {
    public final Storage storage = new Storage();

    public static class Storage {
        public final Map<Long, Long> syncTimes = new HashMap<>();

        public synchronized Long getUserSyncTime(long ownerId) {
            // Null when no time was ever set for this owner; setting a time overwrites the earlier
            // one.
            return syncTimes.get(ownerId);
        }

        public synchronized void setUserSyncTime(long ownerId, long time) {
            syncTimes.put(ownerId, time);
        }
    }
}
