package rendering;

public class RenderGate {
    public boolean finished;
    public int useCount;
    public boolean released;

    // Releases once, when finished and nothing still uses it.
    public void tryRelease() {
        if (finished && useCount == 0) {
            released = true;
        }
    }
}
