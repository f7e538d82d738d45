// Stand-in for androidx.work (outside code not served here): called members only.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import work.DelegateWorker;

import workfutures.SettableResult;

// S context, T and W parameters, X lock, Y constraints became unmet, Z result, a0 the delegate.
public class ConstraintTrackingWorker {
    public final Context S;
    public final WorkerParameters T;
    public final WorkerParameters W;
    public final Object X = new Object();
    public volatile boolean Y;
    public final SettableResult Z = new SettableResult();
    public DelegateWorker a0;

    public ConstraintTrackingWorker(Context context, WorkerParameters parameters) {
        this.S = context;
        this.T = parameters;
        this.W = parameters;
    }
}
