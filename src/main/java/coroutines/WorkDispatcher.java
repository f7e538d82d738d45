/*
 * An Executor that passes every task unchanged to the executor given at construction.
 */
package coroutines;

import java.util.concurrent.Executor;

public final class WorkDispatcher implements Executor {
    public final Executor executor;

    public WorkDispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
