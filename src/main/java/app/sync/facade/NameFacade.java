/*
 * Reads a value by key and bulk-stores key-value pairs through the data store, treating null or
 * empty strings as missing.
 */
package app.sync.facade;

import android.text.TextUtils;
import com.google.android.gms.common.util.CollectionUtils;
import sdk.core.data.entries.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class NameFacade {
    public DataStore store;

    public NameFacade(DataStore store) {
        this.store = store;
    }

    public String lookup(String k) {
        if (TextUtils.isEmpty(k)) {
            return null;
        }
        return store.findValue(k);
    }

    public void storeAll(List<KeyValue> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // Null entries and entries with an empty key or value are dropped, so three pairs with one
        // empty value store two. If every entry is dropped, the store still receives an empty
        // list.
        List<KeyValue> out = new ArrayList<>();
        for (KeyValue kv : list) {
            if (kv == null) continue;
            if (TextUtils.isEmpty(kv.key)) continue;
            if (TextUtils.isEmpty(kv.value)) continue;
            out.add(kv);
        }
        store.storeValues(out);
    }
}
