package corequirks;

import quirks.QuirkRegistry;

// Holds the core library's own quirk registry, apart from the camera2 one.
public final class QuirkRegistryHolder {
    public static final QuirkRegistry instance = new QuirkRegistry();
}
