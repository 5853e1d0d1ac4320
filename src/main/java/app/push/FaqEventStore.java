/*
 * Reads pending FAQ mark events from a KeyValueStore, which is wrapped in Storage.
 */
package app.push;

import java.util.HashMap;

/**
 * FAQ helpful marks that could not be sent yet, kept under "key_faq_mark_event".
 */
public class FaqEventStore {
    public final Storage storage;

    public FaqEventStore(KeyValueStore store) {
        this.storage = new Storage(store);
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Boolean> getMarkEvents() {
        // KeyValueStore.get deserializes a new object on every call, so editing the map returned
        // here changes nothing that is stored.
        Object events = storage.store.get("key_faq_mark_event");
        // Nothing stored, or a value of another type, yields a fresh empty map that is not written
        // back.
        return events instanceof HashMap ? (HashMap<String, Boolean>) events : new HashMap<String, Boolean>();
    }

    public static class Storage {
        public final KeyValueStore store;

        public Storage(KeyValueStore store) {
            this.store = store;
        }
    }
}
