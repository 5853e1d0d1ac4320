// Stand-in for the old support library's LruCache, which the job queue library (android-priority-jobqueue)
// still links against and no registry serves: the same cache from androidx.collection under the old name.
package android.support.v4.util;

public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
