package observers;

public final class ObserverEntry {
    // Told when the entry is notified, handed in.
    public final Runnable observer;

    public ObserverEntry(Runnable observer) {
        this.observer = observer;
    }
}
