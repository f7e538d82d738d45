/*
 * Wraps a BoundedCache; a shared static instance uses a cache built from 20 and the main looper.
 */
package app.tasks;

import android.os.Looper;
import cache.BoundedCache;

public final class MainThreadDispatcher {
    public static final MainThreadDispatcher mainInstance = new MainThreadDispatcher(new BoundedCache(20), Looper.getMainLooper());
    public final BoundedCache cache;

    public MainThreadDispatcher(BoundedCache boundedCache, Looper looper) {
        this.cache = boundedCache;
    }
}
