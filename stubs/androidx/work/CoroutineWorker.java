// Stand-in for androidx.work (outside code not served here): called members only.
package androidx.work;

import coroutines.WorkJob;

import workfutures.SettableResult;

// X is the worker's result future, W the job that does its work.
public class CoroutineWorker {
    public final SettableResult X = new SettableResult();
    public final WorkJob W = new WorkJob();
}
