/*
 * Maps keys to observer entries; notifyEntry runs the entry's observer on the calling thread.
 */
package observers;

import java.util.HashMap;

public final class ObserverRegistry {
    public final Object lock = new Object();
    public final HashMap<ObserverKey, ObserverEntry> entries = new HashMap<>();

    public void notifyEntry(ObserverEntry entry) {
        entry.observer.run();
    }
}
