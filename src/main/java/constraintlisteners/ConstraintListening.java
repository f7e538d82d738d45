package constraintlisteners;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import constraints.ConstraintChecker;

import coroutines.WorkDispatcher;
import coroutines.WorkJob;

import support.WorkSpec;

public final class ConstraintListening {
    /**
     * Until the returned job is cancelled, each constraint change is checked on the dispatcher, and
     * unmet constraints set the worker's Y under its X.
     */
    public static WorkJob listen(ConstraintChecker checker, WorkSpec spec, WorkDispatcher dispatcher, ConstraintTrackingWorker worker) {
        WorkJob job = new WorkJob();
        Runnable onChange = () -> dispatcher.execute(() -> {
            if (!job.cancelled && !checker.allConstraintsMet(spec)) {
                synchronized (worker.X) {
                    worker.Y = true;
                }
            }
        });
        job.onCancel = () -> checker.trackers.listeners.remove(onChange);
        checker.trackers.listeners.add(onChange);
        return job;
    }
}
