/*
 * execute adds the task to a lock-free queue, then hands executor a TaskRunnable of kind 17 that
 * is bound to this queue.
 */
package serial;

import app.callbacks.TaskRunnable;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs its tasks in order, one at a time, on executor.
public final class SerialQueue implements Executor {
    public final Executor executor;
    public final ConcurrentLinkedQueue tasks = new ConcurrentLinkedQueue();
    public final AtomicBoolean running = new AtomicBoolean();

    public SerialQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        // Queueing comes first, so the task is already waiting when the scheduled runnable starts.
        tasks.add(task);
        executor.execute(new TaskRunnable(17, this));
    }
}
