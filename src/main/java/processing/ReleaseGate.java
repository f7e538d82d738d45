package processing;

public class ReleaseGate {
    public boolean releaseRequested;
    public int useCount;
    public boolean released;

    // Releases once, when requested and nothing still uses it.
    public void tryRelease() {
        if (releaseRequested && useCount == 0) {
            released = true;
        }
    }
}
