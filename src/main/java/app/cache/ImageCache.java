/*
 * Holds one process-wide LRU map of bitmaps, sized in bytes rather than in entries.
 */
package app.cache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/** Bitmaps kept in memory by key (the quick compare strip's thumbnails), up to an eighth of the heap. */
public class ImageCache {

    /**
     * With a 256 MiB heap limit the cache holds up to 32 MiB, evicting the least recently used
     * bitmaps first.
     */
    public static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Counting each bitmap's bytes makes the limit a memory budget, not an entry count.
            return bitmap.getByteCount();
        }
    };
}
