/*
 * An LruCache keyed by Long id in which each entry counts as one toward maxSize, so the least
 * recently used entry is evicted first.
 */
package support.collection;

import androidx.collection.LruCache;

/**
 * Keeps the most recently used records by their id, at most the given count.
 */
public class LruIdCache<V> extends LruCache<Long, V> {
    public LruIdCache(int maxSize) {
        super(maxSize);
    }
}
