/*
 * Holds one Runnable, fixed at construction.
 */
package queueitems;

public final class QueuedTask {
    public final Runnable runnable;

    public QueuedTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
