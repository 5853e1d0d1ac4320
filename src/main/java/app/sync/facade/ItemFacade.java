/*
 * Passes item saves, lookups, removals and filter updates to the data store, first returning early
 * on null keys or null arguments.
 */
package app.sync.facade;

import com.google.android.gms.common.util.CollectionUtils;
import sdk.content.Filter2;
import sdk.content.model.Item;

import java.util.List;

public class ItemFacade {
    public final DataStore store;

    public ItemFacade(DataStore store) {
        this.store = store;
    }

    public void saveAll(List<Item> list) {
        // Null or empty lists return here, so the store never gets an empty batch.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        store.storeItems(list);
    }


    public Item find(String uid) {
        if (uid == null) return null;
        return store.findItem(uid);
    }

    public void remove(String k) {
        if (k == null) return;
        store.removeItem(k);
    }

    public boolean replace(String k, Filter2 filter) {
        // Either argument being null gives false; otherwise the store's update result is returned.
        if ((k == null) || (filter == null)) { return false; }
        return this.store.updateItem(k, filter);
    }

}
