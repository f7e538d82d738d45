/*
 * Keeps the names of met constraints in a concurrent set and runs every registered listener after
 * each update.
 */
package support;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

// The device's current constraint states; listeners hear of each change.
public final class ConstraintTrackers {
    public final Set<String> met = ConcurrentHashMap.newKeySet();
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    /**
     * Listeners run on the caller's thread after the set is updated, even when the call leaves the
     * set unchanged.
     */
    public void set(String constraint, boolean isMet) {
        if (isMet) {
            met.add(constraint);
        } else {
            met.remove(constraint);
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
