/*
 * Saves payloads and finds or removes records by a long key, skipping negative keys, and exposes
 * an inner Dao for redaction records.
 */
package app.sync.facade;

import sdk.records.Payload;
import sdk.records.Record;

public class OffsetFacade {
    public final DataStore store;
    public final Dao dao = new Dao();

    public OffsetFacade(DataStore store) {
        this.store = store;
    }

    /** Writes redaction records under their user's local id. */
    public class Dao {
        /**
         * The store must be a MemoryDataStore for this cast to succeed, and the record is put
         * under its own local id.
         */
        public void insert(sdk.redaction.Record record) {
            ((sdk.core.platform.MemoryDataStore) store).putRecord(record.localId, record);
        }

        public void update(sdk.redaction.Record record) {
            // Update does the same put as insert, under the same local id.
            insert(record);
        }
    }

    public void save(long offset, Payload data) {
        if (offset < 0 || data == null) { return; }
        store.storePayload(offset, data);
    }

    public Record find(long key) {
        if (key < 0L) return null;
        return store.findRecord(key);
    }

    public void remove(long key) {
        // Only keys above zero are removed, while save and find also accept zero.
        if (key > 0L) store.removeRecord(key);
    }

}
