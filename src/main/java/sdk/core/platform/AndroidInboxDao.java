/*
 * Keeps inbox records in memory, one per owner id, and hands out builders seeded with the owner's
 * current record.
 */
package sdk.core.platform;

import java.util.HashMap;
import java.util.Map;

import sdk.support.dao.InboxDao;
import sdk.support.storage.inbox.InboxRecord;

/**
 * Inbox records by owner.
 */
public class AndroidInboxDao implements InboxDao {
    public final Storage storage = new Storage();

    public InboxRecord.Builder inboxRecordBuilder(long ownerId) {
        // The stored record is null when the owner has none; storing a record with the same
        // ownerId replaces the old one.
        return new InboxRecord.Builder(storage.readInboxRecord(ownerId), ownerId);
    }

    public static class Storage {
        private final Map<Long, InboxRecord> records = new HashMap<>();

        public synchronized InboxRecord readInboxRecord(long ownerId) {
            return records.get(ownerId);
        }

        public synchronized void storeInboxRecord(InboxRecord record) {
            records.put(record.ownerId, record);
        }
    }
}
