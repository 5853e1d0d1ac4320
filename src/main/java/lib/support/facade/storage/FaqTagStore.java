/*
 * Keeps one shared store of FAQ tags and a route-keyed answer cache.
 */
package lib.support.facade.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FAQ tags the desk has fetched, and a cache of FAQ answers by route.
 */
public class FaqTagStore {
    public static final FaqTagStore shared = new FaqTagStore();
    public final List<String> tags = new ArrayList<>();
    public final Map<String, Object> cache = new HashMap<>();

    public synchronized List<String> getTags() {
        // Returns a copy made under the lock, so callers can iterate or change it freely.
        return new ArrayList<>(tags);
    }
}
