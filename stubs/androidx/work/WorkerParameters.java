// Stand-in for androidx.work (outside code not served here): called members only.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

import work.WorkerFactoryHelper;

// a the work id, b its input data, c the background executor, e the worker factory.
public class WorkerParameters {
    public final UUID a;
    public final Data b;
    public final Executor c;
    public final WorkerFactoryHelper e = new WorkerFactoryHelper();

    public WorkerParameters(UUID id, Data input, Executor executor) {
        this.a = id;
        this.b = input;
        this.c = executor;
    }
}
