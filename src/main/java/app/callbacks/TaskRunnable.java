/*
 * Runs one of many small deferred actions chosen by the kind fixed at construction, casting target
 * to the type that kind expects. Most kinds make a single call on the target, such as cancelling a
 * future, completing with null or closing an output. A few carry real logic: kind 8 runs queued
 * tasks until a blocker appears, kind 17 drains a serial queue one task per run and reschedules
 * itself, kind 20 dispatches lifecycle events depending on the owner's fields, and kind 21 carries
 * out the delegation step of a constraint-tracking worker. Kind 21 registers kind 22 so that its
 * constraint listener job is cancelled once the worker's result is set.
 */
package app.callbacks;

import processing.SurfaceOutput;

import work.WorkerFactoryHelper;
import work.DelegateWorker;

import coroutines.WorkJob;

import workimpl.WorkManagerCore;

import support.SurfaceNode;
import support.WorkSpecDao;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.F_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.t_2;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import io.flutter.plugins.camera.w_2;

import holders.CameraHolder;
import holders.StateHolder;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import camera2.CameraController;
import camera2.ReopenScheduler;
import camera2.CameraState;

// Shared runnable whose work is selected by kind.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((SurfaceNode) ((StateCallback) obj).target).getClass();
                return;
            case 1:
                ((ScheduledAction) obj).perform();
                return;
            case 2:
                ReopenScheduler reopenScheduler = (ReopenScheduler) obj;
                // Kind 2 retries opening only while the camera is still pending open or opening
                // after an error; in any other state, for example once it is opened, the scheduled
                // retry does nothing.
                if (reopenScheduler.camera.state == CameraState.PENDING_OPEN || reopenScheduler.camera.state == CameraState.OPENING_WITH_ERROR) {
                    reopenScheduler.camera.tryOpen(false);
                    return;
                }
                return;
            case 3:
                CameraHolder cameraHolder = (CameraHolder) obj;
                // Kind 3 refreshes the session only when the camera is OPENED, so a refresh queued
                // before a close ends up doing nothing.
                if (((CameraController) cameraHolder.camera).state == CameraState.OPENED) {
                    ((CameraController) cameraHolder.camera).refreshSession();
                    return;
                }
                return;
            case 4:
                ((completer.ResolvableFuture) obj).cancel(true);
                return;
            case 5:
                ((channel.ScanResultSink) obj).notImplemented();
                return;
            case 6:
                ((completer.Completer) obj).set(null);
                return;
            case 7:
                ((ScheduledFuture) obj).cancel(true);
                return;
            case 8:
                taskqueue.TaskQueue taskQueue = (taskqueue.TaskQueue) obj;
                ArrayList pendingTasks = taskQueue.pendingTasks;
                // Tasks run in queue order and each is removed only after it returns; if a task
                // sets blocker, that task is still removed but draining stops, leaving the rest
                // for a later run, and a task that throws stays at the head while the exception
                // leaves run().
                while (!pendingTasks.isEmpty() && taskQueue.blocker == null) {
                    ((queueitems.QueuedTask) pendingTasks.get(0)).runnable.run();
                    pendingTasks.remove(0);
                }
                return;
            case 9:
                ((SurfaceOutput) obj).close();
                return;
            case 10:
                processing.ReleaseGate releaseGate = (processing.ReleaseGate) obj;
                // The release flag is set before tryRelease is called, so that call runs with the
                // flag already true; kind 13 follows the same order with its finished flag.
                releaseGate.releaseRequested = true;
                releaseGate.tryRelease();
                return;
            case 11:
                AbstractMap map = ((SurfaceNode) obj).links;
                // Kinds 11 and 14 close every link of the node; a null map means there is nothing
                // to close.
                if (map != null) {
                    for (processing.SurfaceLink link : (Collection<processing.SurfaceLink>) map.values()) {
                        link.close();
                    }
                    return;
                }
                return;
            case 12:
                ((previewbridge.PreviewBridge) obj).busy = false;
                return;
            case 13:
                rendering.RenderGate renderGate = (rendering.RenderGate) obj;
                renderGate.finished = true;
                renderGate.tryRelease();
                return;
            case 14:
                AbstractMap map2 = ((cameraimpl.ProcessingNode) obj).links;
                if (map2 != null) {
                    for (processing.SurfaceLink link : (Collection<processing.SurfaceLink>) map2.values()) {
                        link.close();
                    }
                    return;
                }
                return;
            case 15:
                bindings.ObserverSession observerSession = (bindings.ObserverSession) obj;
                // The session is stopped before any notification; then, under the registry lock,
                // each observed key still present is notified, a null key set means every
                // registered entry is notified, and keys removed in the meantime are skipped.
                observerSession.stop();
                observers.ObserverRegistry observerRegistry = observerSession.registry;
                Set<observers.ObserverKey> keys = observerSession.observedKeys;
                synchronized (observerRegistry.lock) {
                    if (keys == null) {
                        keys = observerRegistry.entries.keySet();
                    }
                    for (observers.ObserverKey key : keys) {
                        if (observerRegistry.entries.containsKey(key)) {
                            observerRegistry.notifyEntry(observerRegistry.entries.get(key));
                        }
                    }
                }
                return;
            case 16:
                CoroutineWorker coroutineWorker = (CoroutineWorker) obj;
                if (coroutineWorker.X.value instanceof workfutures.CancelledState) {
                    coroutineWorker.W.cancel(null);
                    return;
                }
                return;
            case 17:
                serial.SerialQueue serialQueue = (serial.SerialQueue) obj;
                Executor executor = serialQueue.executor;
                ConcurrentLinkedQueue queue = serialQueue.tasks;
                AtomicBoolean running = serialQueue.running;
                // Only the run that wins the compareAndSet proceeds, and it runs at most one task;
                // the finally block clears the flag before checking the queue, so a task offered
                // while the flag was set gets a fresh kind-17 run on the executor. With three
                // tasks queued, three successive runs take one each, and the last one schedules
                // nothing.
                if (running.compareAndSet(false, true)) {
                    try {
                        Runnable runnable = (Runnable) queue.poll();
                        if (runnable != null) {
                            runnable.run();
                            return;
                        }
                        return;
                    } finally {
                        running.set(false);
                        if (!queue.isEmpty()) {
                            executor.execute(new TaskRunnable(17, serialQueue));
                        }
                    }
                }
                return;
            case 18:
                ((embedding.EngineHost) ((loader.LoaderTask) obj).host).jni.prefetchDefaultFontManager();
                return;
            case 19:
                ((StateHolder) obj).getClass();
                return;
            case 20:
                F_2 lifecycleOwner = (F_2) obj;
                t_2 lifecycleRegistry = lifecycleOwner.X;
                // ON_PAUSE is dispatched only when T is 0, and that also sets U; ON_STOP follows
                // only when S is 0 and U is set, after which V is set. With T and S both 0, both
                // events go out in that order, while with T nonzero and U still false nothing is
                // dispatched.
                if (lifecycleOwner.T == 0) {
                    lifecycleOwner.U = true;
                    lifecycleRegistry.e(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleOwner.S == 0 && lifecycleOwner.U) {
                    lifecycleRegistry.e(Lifecycle.Event.ON_STOP);
                    lifecycleOwner.V = true;
                    return;
                }
                return;
            case 21:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) obj;
                // Nothing happens if Z already holds a CancelledState; every path below ends by
                // setting Z or by handing it to the delegate's listener.
                if (!(constraintTrackingWorker.Z.value instanceof workfutures.CancelledState)) {
                    String className = constraintTrackingWorker.T.b.c("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    work.WorkLogger logger = work.WorkLogger.get();
                    nullcheck.NullChecks.checkExpression(logger, "get()");
                    // A missing or empty delegate class name fails the work at once, before any
                    // worker is created.
                    if (className == null || className.length() == 0) {
                        logger.error(runtime.DelegationLog.TAG, "No worker to delegate to.");
                        workfutures.SettableResult future = constraintTrackingWorker.Z;
                        nullcheck.NullChecks.checkExpression(future, "future");
                        future.set(new work.FailureResult());
                        return;
                    }
                    WorkerFactoryHelper workerFactory = constraintTrackingWorker.T.e;
                    Context context = constraintTrackingWorker.S;
                    WorkerParameters workerParameters = constraintTrackingWorker.W;
                    workerFactory.getClass();
                    constraintTrackingWorker.a0 = WorkerFactoryHelper.createWorker(context, className, workerParameters);
                    // Creating the worker by class name can yield null, which is also reported as
                    // failure, but logged at debug level instead of error.
                    if (constraintTrackingWorker.a0 == null) {
                        logger.debug(runtime.DelegationLog.TAG, "No worker to delegate to.");
                        workfutures.SettableResult future = constraintTrackingWorker.Z;
                        nullcheck.NullChecks.checkExpression(future, "future");
                        future.set(new work.FailureResult());
                        return;
                    }
                    WorkManagerCore workManager = WorkManagerCore.getInstance(constraintTrackingWorker.S);
                    WorkSpecDao workSpecDao = workManager.database.workSpecDao();
                    String uuid = constraintTrackingWorker.T.a.toString();
                    nullcheck.NullChecks.checkExpression(uuid, "id.toString()");
                    support.WorkSpec workSpec = workSpecDao.getWorkSpec(uuid);
                    // The spec is looked up by the work id's string form; if none is stored, the
                    // work fails.
                    if (workSpec == null) {
                        workfutures.SettableResult future = constraintTrackingWorker.Z;
                        nullcheck.NullChecks.checkExpression(future, "future");
                        future.set(new work.FailureResult());
                        return;
                    }
                    support.ConstraintTrackers trackers = workManager.trackers;
                    nullcheck.NullChecks.checkExpression(trackers, "workManagerImpl.trackers");
                    constraints.ConstraintChecker constraintChecker = new constraints.ConstraintChecker(trackers);
                    coroutines.WorkDispatcher dispatcher = workManager.taskExecutor.dispatcher;
                    nullcheck.NullChecks.checkExpression(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
                    WorkJob job = constraintlisteners.ConstraintListening.listen(constraintChecker, workSpec, dispatcher, constraintTrackingWorker);
                    // The listener job is started before the constraints are checked, and the
                    // kind-22 task cancels it when Z is set, whatever result Z ends with.
                    constraintTrackingWorker.Z.addListener(new TaskRunnable(22, job), new directexec.TaggedExecutor(2));
                    // Unmet constraints yield a retry result, and the delegate is never started.
                    if (!constraintChecker.allConstraintsMet(workSpec)) {
                        logger.debug(runtime.DelegationLog.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                        workfutures.SettableResult future = constraintTrackingWorker.Z;
                        nullcheck.NullChecks.checkExpression(future, "future");
                        future.set(new work.RetryResult());
                        return;
                    }
                    logger.debug(runtime.DelegationLog.TAG, "Constraints met for delegate " + className);
                    try {
                        DelegateWorker delegate = constraintTrackingWorker.a0;
                        nullcheck.NullChecks.checkNotNull(delegate);
                        workfutures.WorkFuture startWork = delegate.startWork();
                        nullcheck.NullChecks.checkExpression(startWork, "delegate!!.startWork()");
                        // The delegate's future gets a kind-0 TaggedRunnable holding this worker
                        // and that future, run on T.c; this run ends without setting Z.
                        startWork.addListener(new runtime.TaggedRunnable(0, constraintTrackingWorker, startWork), constraintTrackingWorker.T.c);
                        return;
                    } catch (Throwable th) {
                        String message = textutil.Strings.concat3("Delegated worker ", className, " threw exception in startWork.");
                        // The stack trace is logged only at debug verbosity or finer.
                        if (logger.level <= Log.DEBUG) {
                            Log.d(runtime.DelegationLog.TAG, message, th);
                        }
                        // After startWork throws, Y read under the lock on X decides the outcome:
                        // set means retry, clear means failure.
                        synchronized (constraintTrackingWorker.X) {
                            if (constraintTrackingWorker.Y) {
                                logger.debug(runtime.DelegationLog.TAG, "Constraints were unmet, Retrying.");
                                workfutures.SettableResult future = constraintTrackingWorker.Z;
                                nullcheck.NullChecks.checkExpression(future, "future");
                                future.set(new work.RetryResult());
                                return;
                            }
                            workfutures.SettableResult future = constraintTrackingWorker.Z;
                            nullcheck.NullChecks.checkExpression(future, "future");
                            future.set(new work.FailureResult());
                            return;
                        }
                    }
                }
                return;
            case 22:
                ((WorkJob) obj).cancel(null);
                return;
            case 23:
                ((io.flutter.plugin.platform.j_2) obj).c(false);
                return;
            case 24:
                ((io.flutter.plugins.camera.v_2) obj).c();
                return;
            case 25:
                ((io.flutter.plugins.camera.v_2) obj).c();
                return;
            case 26:
                io.flutter.plugins.camera.x_2 resultHandler = (io.flutter.plugins.camera.x_2) obj;
                ArrayList results = resultHandler.T;
                // The null is inserted at the front, shifting existing items right, and the same
                // list is then passed to U.g; a list holding one item becomes [null, item].
                results.add(0, null);
                resultHandler.U.g(results);
                return;
            case 27:
                ((w_2) obj).c();
                return;
            case 28:
                ((w_2) obj).c();
                return;
            default:
                ((io.flutter.plugins.camera.h_2) obj).t.start();
                return;
        }
    }
}
