package coroutines;

public class WorkJob {
    public volatile boolean cancelled;
    // Runs on cancel, to stop what the job listens to.
    public Runnable onCancel;

    public void cancel(Object cause) {
        cancelled = true;
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
