/*
 * Keeps task states, key values, items, offset records and sync requests in memory maps, guarded
 * by the store's own lock. Sync requests get local ids from a counter that skips ids already in
 * use, and they keep insertion order for getAllRequests. Payloads and records share one map keyed
 * by offset or local id, so a later write under the same key replaces what was there.
 */
package sdk.core.platform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.sync.facade.DataStore;
import app.sync.facade.TaskState;
import sdk.content.Filter2;
import sdk.content.model.Item;
import sdk.core.data.entries.KeyValue;
import sdk.records.Payload;
import sdk.records.Record;
import sdk.sync.model.SyncRequest;

/**
 * The facades' storage for one SDK session, kept in memory.
 */
public class MemoryDataStore implements DataStore {
    private final Map<Long, TaskState> taskStates = new HashMap<>();
    private final Map<String, String> values = new HashMap<>();
    private final List<Item> items = new ArrayList<>();
    private final Map<Long, Object> records = new HashMap<>();
    private final Map<Long, SyncRequest> requests = new LinkedHashMap<>();
    private long nextRequestId = 1;

    public synchronized boolean storeTaskState(Long key, TaskState state) {
        taskStates.put(key, state);
        // Always reports success; any existing state for the key is replaced.
        return true;
    }

    public synchronized boolean removeTaskState(Long key) {
        return taskStates.remove(key) != null;
    }

    public synchronized String findValue(String key) {
        return values.get(key);
    }

    public synchronized void storeValues(List<KeyValue> list) {
        for (KeyValue kv : list) {
            // When the list has duplicate keys, the last value wins.
            values.put(kv.key, kv.value);
        }
    }

    public synchronized void storeItems(List<Item> list) {
        // Appends without checking for duplicates.
        items.addAll(list);
    }

    public Item findItem(String uid) {
        return null;
    }

    public void removeItem(String key) {
    }

    public boolean updateItem(String key, Filter2 filter) {
        return false;
    }

    public synchronized void storePayload(long offset, Payload data) {
        records.put(offset, data);
    }

    public synchronized Record findRecord(long key) {
        Object found = records.get(key);
        // A Payload stored at the same key reads back as null, because only Record instances are
        // returned.
        return found instanceof Record ? (Record) found : null;
    }

    public synchronized void removeRecord(long key) {
        records.remove(key);
    }

    /** Stores a redaction record under its user's local id, replacing any earlier one. */
    public synchronized void putRecord(long key, Record record) {
        records.put(key, record);
    }

    public synchronized SyncRequest saveRequest(SyncRequest request) {
        if (request.localId == null) {
            // Skips ids taken by requests saved with an explicit localId. For example, after ids 1
            // and 2 are saved explicitly, the next new request gets 3 and the counter moves to 4.
            while (requests.containsKey(nextRequestId)) {
                nextRequestId++;
            }
            request.localId = nextRequestId++;
        }
        // Saving an existing id again replaces the request but keeps its original position in the
        // insertion-ordered map.
        requests.put(request.localId, request);
        return request;
    }

    public synchronized boolean deleteRequest(SyncRequest request) {
        return requests.remove(request.localId) != null;
    }

    public synchronized SyncRequest findRequest(String first, String second) {
        for (SyncRequest r : requests.values()) {
            // A null first never matches and a null second matches any alias; the first match in
            // insertion order is returned.
            if (first != null && first.equals(r.identifier) && (second == null || second.equals(r.alias))) {
                return r;
            }
        }
        return null;
    }

    public synchronized boolean deleteRequestById(Long id) {
        return requests.remove(id) != null;
    }

    public synchronized List<SyncRequest> getAllRequests() {
        // Returns a copy, so callers can change it without changing the store.
        return new ArrayList<>(requests.values());
    }

    public synchronized SyncRequest findRequestById(Long id) {
        return requests.get(id);
    }

    public synchronized boolean removeRequestById(Long id) {
        return requests.remove(id) != null;
    }
}
