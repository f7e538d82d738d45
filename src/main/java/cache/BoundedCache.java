/*
 * An LruCache that holds at most maxSize entries, each counting as one.
 */
package cache;

import android.util.LruCache;

public final class BoundedCache extends LruCache {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
