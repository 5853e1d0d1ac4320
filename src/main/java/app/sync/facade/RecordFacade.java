/*
 * Saves, finds, lists and deletes sync requests through the data store, turning null arguments
 * into a null or false result without calling the store.
 */
package app.sync.facade;

import sdk.sync.model.SyncRequest;

import java.util.List;

public class RecordFacade {
    public final DataStore store;

    public RecordFacade(DataStore store) {
        this.store = store;
    }

    public SyncRequest save(SyncRequest r) {
        if (r == null) return null;
        return store.saveRequest(r);
    }

    public boolean delete(SyncRequest r) {
        if (r == null) return false;
        return store.deleteRequest(r);
    }

    public SyncRequest findByPair(String first, String second) {
        // The store is asked when at least one string is non-null; only a pair of nulls returns
        // null here.
        if (first != null || second != null) {
            return store.findRequest(first, second);
        }
        return null;
    }


    public boolean deleteById(Long id) {
        if (id == null) return false;
        return store.deleteRequestById(id);
    }

    public List<SyncRequest> getAll() {
        // No guard here: the store's list is returned as it comes.
        return store.getAllRequests();
    }

    public boolean removeIfPresent(Long id) {
        if (id == null) return false;

        // Removal runs only after the id is found, so an unknown id gives false without a removal
        // call.
        SyncRequest ref = store.findRequestById(id);
        if (ref != null) {
            return store.removeRequestById(id);
        } else {
            return false;
        }
    }

}
