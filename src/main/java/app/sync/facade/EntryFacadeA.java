/*
 * Stores and removes task states by key, returning false without calling the store when the key or
 * state is null, and otherwise returning the store's own result.
 */
package app.sync.facade;

public class EntryFacadeA {
    public final DataStore store;

    public EntryFacadeA(DataStore store) {
        this.store = store;
    }

    public boolean put(Long key, TaskState state) {
        if (key != null && state != null) {
            return store.storeTaskState(key, state);
        }
        return false;
    }

    public boolean remove(Long key) {
        if (key == null) {
            return false;
        }

        return store.removeTaskState(key);
    }
}
