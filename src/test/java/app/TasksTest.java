/*
 * Exercises the wrappers in app.callbacks by building each one with an integer tag and a target,
 * then checking through the shared log which target received what. TaggedCallback is driven
 * through its listener methods (onClosed, onSuccess, onFailure, forward, apply), and TaskRunnable
 * through run(). The queue tests check ordering: TaskQueue stops at a blocker and keeps a task
 * that throws, while SerialQueue runs pooled tasks one at a time in submission order.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.callbacks.ScheduledAction;
import app.callbacks.TaggedCallback;
import app.callbacks.TaskRunnable;

import bindings.ObserverSession;

import cameracore.CameraEvent;

import completer.Completer;
import completer.ResolvableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import lang.UnitValue;

import observers.ObserverEntry;
import observers.ObserverKey;
import observers.ObserverRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import queueitems.QueuedTask;

import serial.SerialQueue;

import taskqueue.TaskQueue;

import util.adapter.ConsumerAdapter;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty each time. Lambdas
     * append to it, and the assertions compare its full contents and order.
     */
    final List<Object> log = new ArrayList<>();

    @Test
    public void taskListenersReachTheirTargets() {
        resources.ReleasableResource resource = () -> log.add("closed");
        // The null handle makes onClosed throw before the resource runs, so "closed" reaches the
        // log only once, from the next call.
        assertThrows(NullPointerException.class, () -> new TaggedCallback(0, resource).onClosed(null));
        new TaggedCallback(0, resource).onClosed(new taskapi.TaskHandle() {
        });
        new TaggedCallback(6, (previewbridge.ResultHandler) result -> log.add("handler " + result)).onSuccess(1);
        new TaggedCallback(7, (previewbridge.ResultRelay) result -> log.add("relay " + result)).onSuccess(2);
        function.OneArgFunction function = message -> log.add(message);
        new TaggedCallback(0, function).onFailure(new Exception("boom"));
        // An exception with no message is logged as its class name, as the expected
        // "java.lang.IllegalStateException" entry shows, while the one above logs its message
        // "boom".
        new TaggedCallback(0, function).onFailure(new IllegalStateException());
        CameraEvent event = new CameraEvent();
        new TaggedCallback(0, (cameracore.EventForwarder) log::add).forward(event);
        ResolvableFuture future = new ResolvableFuture();
        // apply hands "in" to the function and returns its result unchanged; the == works because
        // both literals are the same interned string.
        assertSame(future, new TaggedCallback(0, (function.OneArgFunction) input -> input == "in" ? future : null).apply("in"));
        // The expected order mirrors the call order above, one entry per call that reached its
        // target.
        assertEquals(Arrays.asList("closed", "handler 1", "relay 2", "boom", "java.lang.IllegalStateException", event), log);
    }

    @Test
    public void futureHelpersCancelCompleteAnswerAndPerform() throws Exception {
        ResolvableFuture cancelled = new ResolvableFuture();
        // Tag 4 with a future cancels it.
        new TaskRunnable(4, cancelled).run();
        assertTrue(cancelled.isCancelled());
        ResolvableFuture future = new ResolvableFuture();
        // Tag 6 with a Completer completes its future at once with null, so get() does not block.
        new TaskRunnable(6, new Completer(future)).run();
        assertTrue(future.isDone() && future.get() == null);
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // Scheduled an hour out so it cannot run during the test; the final log check confirms
        // "late" never appears.
        ScheduledFuture<?> scheduled = scheduler.schedule(() -> log.add("late"), 1, TimeUnit.HOURS);
        new TaskRunnable(7, scheduled).run();
        assertTrue(scheduled.isCancelled());
        scheduler.shutdown();
        MainActivityTest.Sink sink = new MainActivityTest.Sink();
        // Tag 5 with the Sink records exactly one "notImplemented" call.
        new TaskRunnable(5, sink).run();
        // Tag 1 runs the action's body on this thread, so "performed" is logged before the
        // assertions.
        new TaskRunnable(1, new ScheduledAction(() -> log.add("performed"))).run();
        assertEquals(Arrays.asList("notImplemented"), sink.calls);
        assertEquals(Arrays.asList("performed"), log);
    }

    @Test
    public void taskQueueRunsUntilBlockedAndKeepsAThrowingTask() {
        TaskQueue queue = new TaskQueue();
        queue.pendingTasks.add(new QueuedTask(() -> log.add(1)));
        // This task sets blocker, so the run stops before the third task: the log holds only 1,
        // and the third task is the one left queued.
        queue.pendingTasks.add(new QueuedTask(() -> queue.blocker = "busy"));
        queue.pendingTasks.add(new QueuedTask(() -> log.add(3)));
        new TaskRunnable(8, queue).run();
        assertEquals(Arrays.asList(1), log);
        assertEquals(1, queue.pendingTasks.size());
        // Clearing blocker lets the next run carry on.
        queue.blocker = null;
        QueuedTask failing = new QueuedTask(() -> {
            throw new IllegalStateException();
        });
        // Put at the head so it runs first.
        queue.pendingTasks.add(0, failing);
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(8, queue).run());
        // The throwing task is still at index 0, so a failing task stays queued; it must be
        // removed before the queue can make progress.
        assertSame(failing, queue.pendingTasks.get(0));
        queue.pendingTasks.remove(0);
        // With the failing task gone, the run resumes at task 3, giving [1, 3].
        new TaskRunnable(8, queue).run();
        assertEquals(Arrays.asList(1, 3), log);
    }

    @Test
    public void serialQueueRunsTasksInOrderOneAtATime() throws Exception {
        // Four threads make overlapping runs possible if the queue did not serialize them.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        SerialQueue queue = new SerialQueue(pool);
        // Counts tasks running at once. Any overlap inserts -1 into order, which shifts later
        // indices and fails the final check.
        AtomicInteger active = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(50);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            int index = i;
            queue.execute(() -> {
                if (active.incrementAndGet() > 1) {
                    order.add(-1);
                }
                order.add(index);
                active.decrementAndGet();
                done.countDown();
            });
        }
        // Waits up to 10 seconds for all 50 countdowns, so a stalled queue fails here instead of
        // hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        pool.shutdown();
        // Each position must hold its submission index, which checks both the order and the
        // absence of -1 markers.
        for (int i = 0; i < 50; i++) {
            assertEquals(Integer.valueOf(i), order.get(i));
        }
    }

    @Test
    public void observerSessionStopsAndNotifiesItsRegisteredKeys() {
        ObserverRegistry registry = new ObserverRegistry();
        ObserverKey a = new ObserverKey();
        ObserverKey b = new ObserverKey();
        registry.entries.put(a, new ObserverEntry(() -> log.add("a")));
        registry.entries.put(b, new ObserverEntry(() -> log.add("b")));
        // The session holds key a and a new key that has no registry entry; only "a" is logged, so
        // the unknown key is skipped.
        ObserverSession session = new ObserverSession(registry, new HashSet<>(Arrays.asList(a, new ObserverKey())));
        // Tag 15 stops the session and notifies the entries for its keys.
        new TaskRunnable(15, session).run();
        assertTrue(session.stopped);
        assertEquals(Arrays.asList("a"), log);
        // With a null key set, both registered entries fire, growing the log from 1 to 3 with "b"
        // among the new entries.
        new TaskRunnable(15, new ObserverSession(registry, null)).run();
        assertEquals(3, log.size());
        assertTrue(log.contains("b"));
    }

    @Test
    public void consumerAdapterHandsOnEachValue() {
        // emit hands "v" to the consumer, with a null second argument, and returns the UnitValue
        // singleton.
        assertSame(UnitValue.INSTANCE, new ConsumerAdapter(log::add).emit("v", null));
        assertEquals(Arrays.asList("v"), log);
    }
}
