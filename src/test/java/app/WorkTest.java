/*
 * Checks when ConstraintTrackingWorker, started through TaskRunnable tag 21, hands its work to the
 * Delegate worker and what lands in its SettableResult Z. Each case builds a worker whose
 * WorkSpec, stored in the shared WorkManagerCore DAO, needs "charging". It sets that tracker, then
 * inspects Z, the field a0 and the tracker listeners. Delegate's static fields carry the next
 * future and a start count, so each case sets them before running. drainDispatcher lets tracker
 * changes reach a worker before Y is checked, and the last test covers CoroutineWorker.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.callbacks.TaskRunnable;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.WorkSpec;

import work.DelegateWorker;
import work.FailureResult;
import work.RetryResult;

import workfutures.SettableResult;
import workfutures.WorkFuture;

import workimpl.WorkManagerCore;

@RunWith(RobolectricTestRunner.class)
public class WorkTest {
    /**
     * startWork counts each call and throws while next is null; otherwise it returns next, so a
     * test picks the delegate's outcome by setting next first.
     */
    public static class Delegate extends DelegateWorker {
        static SettableResult next;
        static int started;

        /**
         * Both arguments are discarded; the tests use only startWork and the static fields.
         */
        public Delegate(Context context, WorkerParameters parameters) {
        }

        @Override
        public WorkFuture startWork() {
            started++;
            if (next == null) {
                throw new IllegalStateException("no work");
            }
            return next;
        }
    }

    /**
     * All tests share one core, so stored specs and tracker values carry over; each case sets
     * "charging" itself.
     */
    final WorkManagerCore core = WorkManagerCore.getInstance(RuntimeEnvironment.getApplication());

    // A worker for className whose spec, when given, needs "charging".
    ConstraintTrackingWorker worker(String className, boolean withSpec) {
        Data input = new Data();
        input.values.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className);
        // A random id gives each worker its own spec entry in the DAO.
        UUID id = UUID.randomUUID();
        if (withSpec) {
            core.database.workSpecDao().specs.put(id.toString(), new WorkSpec(id.toString(), Set.of("charging")));
        }
        // Runnable::run as the executor runs background work on the calling thread.
        return new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(id, input, Runnable::run));
    }

    Object run(ConstraintTrackingWorker worker) {
        new TaskRunnable(21, worker).run();
        // Read right after starting, so this is null while the delegate's future is still pending.
        return worker.Z.value;
    }

    void drainDispatcher() throws Exception {
        FutureTask<Object> marker = new FutureTask<>(() -> null);
        core.taskExecutor.dispatcher.execute(marker);
        // Blocks until the dispatcher has run the marker, giving tracker updates submitted earlier
        // the chance to reach the worker before Y is read.
        marker.get();
    }

    @Test
    public void constraintTrackingWorkerDelegatesOnlyWhenItCan() {
        String delegate = Delegate.class.getName();
        // An empty class name, an unknown class and a missing spec each give FailureResult.
        assertTrue(run(worker("", true)) instanceof FailureResult);
        assertTrue(run(worker("no.such.Worker", true)) instanceof FailureResult);
        assertTrue(run(worker(delegate, false)) instanceof FailureResult);
        core.trackers.set("charging", false);
        Delegate.started = 0;
        // With "charging" unmet, the worker answers RetryResult without starting the delegate, so
        // started stays 0.
        assertTrue(run(worker(delegate, true)) instanceof RetryResult);
        assertEquals(0, Delegate.started);

        core.trackers.set("charging", true);
        Delegate.next = new SettableResult();
        ConstraintTrackingWorker met = worker(delegate, true);
        // With the constraint met, Z stays null while the delegate's future is pending, and one
        // tracker listener is registered.
        assertNull(run(met));
        assertEquals(1, core.trackers.listeners.size());
        // Completing the delegate's future passes "done" into Z and removes the listener.
        Delegate.next.set("done");
        assertEquals("done", met.Z.value);
        assertTrue(core.trackers.listeners.isEmpty());

        Delegate.next = new SettableResult();
        ConstraintTrackingWorker unmetMeanwhile = worker(delegate, true);
        run(unmetMeanwhile);
        // Y is set before the delegate finishes, so its "done" is replaced by RetryResult.
        unmetMeanwhile.Y = true;
        Delegate.next.set("done");
        assertTrue(unmetMeanwhile.Z.value instanceof RetryResult);

        // A null next makes startWork throw. That gives FailureResult while the constraints are
        // met, but RetryResult once Y is already set.
        Delegate.next = null;
        assertTrue(run(worker(delegate, true)) instanceof FailureResult);
        ConstraintTrackingWorker throwingUnmet = worker(delegate, true);
        throwingUnmet.Y = true;
        assertTrue(run(throwingUnmet) instanceof RetryResult);

        ConstraintTrackingWorker cancelled = worker(delegate, true);
        // Z is cancelled before the start, so no delegate is stored in a0 and no listener remains.
        cancelled.Z.cancel(true);
        run(cancelled);
        assertNull(cancelled.a0);
        assertTrue(core.trackers.listeners.isEmpty());
    }

    @Test
    public void unmetConstraintsFlagTheWorkerUntilCancelled() throws Exception {
        core.trackers.set("charging", true);
        Delegate.next = new SettableResult();
        ConstraintTrackingWorker running = worker(Delegate.class.getName(), true);
        run(running);
        core.trackers.set("charging", false);
        drainDispatcher();
        // Charging dropped while the delegate was still running, which sets Y.
        assertTrue(running.Y);

        core.trackers.set("charging", true);
        Delegate.next = new SettableResult();
        ConstraintTrackingWorker finished = worker(Delegate.class.getName(), true);
        run(finished);
        Delegate.next.set("done");
        core.trackers.set("charging", false);
        drainDispatcher();
        // The delegate had already finished before charging dropped, so Y stays false.
        assertFalse(finished.Y);
        // This worker is still waiting on its delegate; cancelling Z ends it.
        running.Z.cancel(true);
    }

    @Test
    public void coroutineWorkerJobIsCancelledWithItsFuture() {
        CoroutineWorker worker = new CoroutineWorker();
        new TaskRunnable(16, worker).run();
        // The first run leaves W alone while X is not cancelled.
        assertFalse(worker.W.cancelled);
        worker.X.cancel(true);
        new TaskRunnable(16, worker).run();
        // Once X is cancelled, the next tag-16 run cancels W.
        assertTrue(worker.W.cancelled);
    }
}
