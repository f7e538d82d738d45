/*
 * Robolectric tests that drive plugin-side classes through TaggedCallback and TaskRunnable and
 * record each observed call in the shared log list. Each test then compares the whole log, so both
 * the content and the order of calls are checked.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.F_2;
import androidx.lifecycle.Lifecycle;

import app.callbacks.KeyEventResponder;
import app.callbacks.TaggedCallback;
import app.callbacks.TaskRunnable;

import camerautil.FutureAdapter;

import embedding.EngineHost;

import io.flutter.plugins.camera.b_2;
import io.flutter.plugins.camera.c_2;
import io.flutter.plugins.camera.d;
import io.flutter.plugins.camera.h_2;
import io.flutter.plugins.camera.v_2;
import io.flutter.plugins.camera.w_2;
import io.flutter.plugins.camera.x_2;
import io.flutter.plugins.camera.z_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import loader.LoaderTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlutterSideTest {
    final ArrayList<Object> log = new ArrayList<>();

    /**
     * Both anonymous listeners log an error as its code, a colon and its message, and a success as
     * a fixed string naming which listener ran.
     */
    v_2 v = new v_2() {
        public void a(z_2 error) {
            log.add(error.code + ": " + error.getMessage());
        }

        public void c() {
            log.add("v success");
        }
    };

    w_2 w = new w_2() {
        public void a(z_2 error) {
            log.add(error.code + ": " + error.getMessage());
        }

        public void c() {
            log.add("w success");
        }
    };

    /**
     * The reply callback logs an error's code alone, or a copy of a reply list, so later changes
     * to that list do not alter the log.
     */
    x_2 x = new x_2(reply -> log.add(reply instanceof z_2 ? ((z_2) reply).code : new ArrayList<>((List) reply)));

    @Test
    public void pluginErrorsAreAnsweredByKind() {
        Object[] targets = {v, x, v, x, w, w};
        for (int kind = 15; kind <= 20; kind++) {
            new TaggedCallback(kind, targets[kind - 15]).e("ignored");
        }
        c_2 errors = new c_2();
        errors.c = new b_2();
        errors.c.h = description -> log.add("camera error " + description);
        new TaggedCallback(3, errors).e("lost");
        assertEquals(Arrays.asList("setFocusPointFailed: Could not set focus point.", "setExposureOffsetFailed",
                "setExposureModeFailed: Could not set exposure mode.", "setFlashModeFailed",
                "setExposurePointFailed: Could not set exposure point.", "setZoomLevelFailed: Could not set zoom level.",
                "camera error lost"), log);
    }

    @Test
    public void pluginRepliesAnswerTheirResults() throws Exception {
        // Kinds 24 and 25 run on v and kinds 27 and 28 on w, each logging one success.
        for (int kind : new int[]{24, 25, 27, 28}) {
            new TaskRunnable(kind, kind < 26 ? v : w).run();
        }
        x.T.add("value");
        // Two runs of kind 26 on x log a growing list: first null then value, then null, null,
        // value.
        new TaskRunnable(26, x).run();
        new TaskRunnable(26, x).run();
        assertEquals(Arrays.asList("v success", "v success", "w success", "w success",
                Arrays.asList(null, "value"), Arrays.asList(null, null, "value")), log);
        // The last TaskRunnable is expected to start the given thread; join waits for it, so the
        // seventh log entry is checked only after the thread has run.
        Thread thread = new Thread(() -> log.add("started"));
        new TaskRunnable(99, new h_2(thread)).run();
        thread.join();
        assertEquals("started", log.get(6));
    }

    @Test
    public void requestCompleteListenerGetsItsCompleter() throws Exception {
        d listener = new d();
        completer.ResolvableFuture future = FutureAdapter.create(new TaggedCallback(26, listener));
        assertFalse(future.isDone());
        listener.c.set("done");
        assertEquals("done", future.get());
    }

    @Test
    public void keyEventReplyTellsTheResponder() throws Exception {
        KeyEventResponder responder = log::add;
        TaggedCallback reply = new TaggedCallback(0, new TaggedCallback(0, responder));
        reply.onKeyEventHandled(new JSONObject("{\"handled\": true}"));
        reply.onKeyEventHandled(null);
        reply.onKeyEventHandled(new JSONObject("{}"));
        reply.onKeyEventHandled(new JSONObject("{\"handled\": \"maybe\"}"));
        assertEquals(Arrays.asList(true, false, false, false), log);
    }

    @Test
    public void engineLoaderPrefetchesFontsAndPlatformViewIsDisabled() {
        new TaskRunnable(18, new LoaderTask(new EngineHost(() -> log.add("prefetch")))).run();
        new TaskRunnable(23, (io.flutter.plugin.platform.j_2) log::add).run();
        assertEquals(Arrays.asList("prefetch", false), log);
    }

    @Test
    public void lifecycleDispatchesPauseThenStop() {
        F_2 owner = new F_2();
        new TaskRunnable(20, owner).run();
        assertEquals(Lifecycle.State.CREATED, owner.X.state);
        assertTrue(owner.V);
        F_2 resumed = new F_2();
        resumed.T = 1;
        new TaskRunnable(20, resumed).run();
        assertEquals(Lifecycle.State.RESUMED, resumed.X.state);
        assertFalse(resumed.V);
        F_2 started = new F_2();
        started.S = 1;
        new TaskRunnable(20, started).run();
        assertEquals(Lifecycle.State.STARTED, started.X.state);
        assertFalse(started.V);
    }
}
