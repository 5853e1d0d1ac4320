/*
 * Keeps the host's custom metadata under one fixed key in a shared map, guarded by the storage
 * object's lock.
 */
package lib.support.platform.storage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's custom metadata sent with new conversations.
 */
public class MetaDataStore {
    public final Storage storage = new Storage();

    public static class Storage {
        public final Map<String, Object> values = new HashMap<>();
    }

    public void setCustomMetaData(HashMap<String, Serializable> metadata) {
        synchronized (storage) {
            // Passing null removes the entry; otherwise the given map itself is stored, replacing
            // any earlier one.
            if (metadata == null) {
                storage.values.remove("key_custom_meta_storage");
            } else {
                storage.values.put("key_custom_meta_storage", metadata);
            }
        }
    }
}
