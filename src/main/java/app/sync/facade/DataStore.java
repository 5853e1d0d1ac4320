/*
 * Declares the storage operations the sync facades call: task states keyed by Long, plain key
 * values, content items, payloads and records keyed by long, and sync requests found by a pair of
 * strings or by id.
 */
package app.sync.facade;

import sdk.content.Filter2;
import sdk.content.model.Item;
import sdk.core.data.entries.KeyValue;
import sdk.records.Payload;
import sdk.records.Record;
import sdk.sync.model.SyncRequest;

import java.util.List;

/**
 * The storage the facades of this package write through.
 */
public interface DataStore {
    boolean storeTaskState(Long key, TaskState state);

    boolean removeTaskState(Long key);

    String findValue(String key);

    void storeValues(List<KeyValue> values);

    void storeItems(List<Item> items);

    Item findItem(String uid);

    void removeItem(String key);

    boolean updateItem(String key, Filter2 filter);

    void storePayload(long offset, Payload data);

    Record findRecord(long key);

    void removeRecord(long key);

    SyncRequest saveRequest(SyncRequest request);

    boolean deleteRequest(SyncRequest request);

    SyncRequest findRequest(String first, String second);

    boolean deleteRequestById(Long id);

    List<SyncRequest> getAllRequests();

    SyncRequest findRequestById(Long id);

    boolean removeRequestById(Long id);
}
