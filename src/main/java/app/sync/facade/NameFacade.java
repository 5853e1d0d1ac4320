package app.sync.facade;

import sdk.core.data.entries.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class NameFacade {
    public DataStore store;

    public NameFacade(DataStore store) {
        this.store = store;
    }

    public String lookup(String k) {
        if (j.g.a.c.e.l.w.b.c(k)) {
            return null;
        }
        return store.findValue(k);
    }

    public void storeAll(List<KeyValue> list) {
        // An input the check rejects is skipped, so storeValues is not called.
        if (j.g.a.c.e.l.w.b.a(list)) {
            return;
        }

        List<KeyValue> out = new ArrayList<>();
        // Null entries and entries whose key or value fails the check are dropped; the rest keep
        // their order.
        for (KeyValue kv : list) {
            if (kv == null) continue;
            if (j.g.a.c.e.l.w.b.c(kv.key)) continue;
            if (j.g.a.c.e.l.w.b.c(kv.value)) continue;
            out.add(kv);
        }
        store.storeValues(out);
    }
}
