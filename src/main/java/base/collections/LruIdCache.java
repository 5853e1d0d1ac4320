/*
 * LruCache keyed by Long ids; sizeOf is not overridden, so maxSize counts entries.
 */
package base.collections;

import android.util.LruCache;

/** The most recently used ids with a value each, up to a fixed count (oldest dropped first). */
public class LruIdCache<V> extends LruCache<Long, V> {
    public LruIdCache(int maxSize) {
        super(maxSize);
    }
}
