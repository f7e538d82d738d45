/*
 * Pairs an observer registry with the keys it watches. stop only sets a volatile flag, so other
 * threads see it without locking.
 */
package bindings;

import java.util.HashSet;

import observers.ObserverRegistry;

public final class ObserverSession {
    public final ObserverRegistry registry;
    // The keys this session observes; null for every key.
    public final HashSet observedKeys;
    public volatile boolean stopped;

    public ObserverSession(ObserverRegistry registry, HashSet observedKeys) {
        this.registry = registry;
        this.observedKeys = observedKeys;
    }

    public void stop() {
        stopped = true;
    }
}
