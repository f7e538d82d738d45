package app.tasks;

import android.os.Looper;
import cache.BoundedCache;

public final class MainThreadDispatcher {
    public static final MainThreadDispatcher mainInstance;
    public final BoundedCache cache;

    static {
        BoundedCache boundedCache = new BoundedCache(20);
        Looper mainLooper = Looper.getMainLooper();
        mainInstance = new MainThreadDispatcher(boundedCache, mainLooper);
    }

    public MainThreadDispatcher(BoundedCache boundedCache, Looper looper) {
        this.cache = boundedCache;
    }
}
