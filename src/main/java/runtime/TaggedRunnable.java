package runtime;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import availability.AvailabilityFetcher;

import completer.Completer;

import work.FailureResult;
import work.RetryResult;

import workfutures.WorkFuture;

/**
 * Kind 0 gives a constraint-tracking worker its delegate's result, kind 10 resolves a completer
 * with a fetcher's current value, kind 14 resolves the shutdown completer.
 */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaggedRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                synchronized (worker.X) {
                    // Constraints that became unmet while the delegate ran give Retry.
                    if (worker.Y) {
                        worker.Z.set(new RetryResult());
                        return;
                    }
                    try {
                        worker.Z.set(((WorkFuture) arg).get());
                    } catch (Exception e) {
                        worker.Z.set(new FailureResult());
                    }
                }
                return;
            case 10:
                ((Completer) arg).set(((AvailabilityFetcher) target).value);
                return;
            default:
                ((Completer) arg).set(null);
        }
    }
}
