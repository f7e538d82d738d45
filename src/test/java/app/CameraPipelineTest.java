/*
 * Robolectric tests that drive the camera pipeline through StateCallback, TaggedCallback and
 * TaskRunnable, each built with an integer kind and a target, and check what each kind does to its
 * target. The covered paths are capture result fan-out, matching of images to results, closing of
 * stray and surplus images, shutdown sequencing, surface and availability futures, the preview
 * surface lifecycle, camera reopen, and closing of links and release of gates. Work posted to the
 * main looper runs only when a test idles that looper, so assertions placed after idle() see its
 * effects.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;


import app.callbacks.StateCallback;
import app.callbacks.TaggedCallback;
import app.callbacks.TaskRunnable;

import availability.AvailabilityFetcher;

import camera2.CameraController;
import camera2.CameraState;
import camera2.ReopenScheduler;
import camera2.ZslControl;

import cameracore.CameraImage;
import cameracore.CameraRuntime;
import cameracore.CameraUseCase;
import cameracore.MetadataReader;
import cameracore.SurfaceRequest;

import cameraimpl.CaptureCallback;
import cameraimpl.CaptureResultData;
import cameraimpl.ProcessingNode;

import camerautil.FutureAdapter;

import capturegroup.TaggedResult;
import capturegroup.UseCaseGroup;

import completer.ResolvableFuture;

import holders.CameraHolder;

import io.flutter.view.TextureRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import previewbridge.PreviewBridge;

import processing.ReleaseGate;
import processing.SettableSurface;
import processing.SurfaceLinkMap;
import processing.SurfaceOutput;

import rendering.RenderGate;

import support.SurfaceNode;

@RunWith(RobolectricTestRunner.class)
public class CameraPipelineTest {
    /**
     * Builds a CameraImage that reports the given timestamp and, when closed, appends that
     * timestamp to the shared list, so a test can tell which images were closed and in what order.
     */
    static CameraImage image(long timestamp, ArrayList<Long> closed) {
        return new CameraImage() {
            public long timestamp() {
                return timestamp;
            }

            public void close() {
                closed.add(timestamp);
            }
        };
    }

    @Test
    public void captureResultsReachEachUseCaseWithItsTags() {
        UseCaseGroup group = new UseCaseGroup();
        ArrayList<Object> seen = new ArrayList<>();
        for (String tag : new String[]{"a", "b"}) {
            CameraUseCase useCase = new CameraUseCase();
            useCase.sessionSettings.repeatingCapture.tagBundle = tag;
            useCase.sessionSettings.repeatingCapture.captureCallbacks.add(new CaptureCallback() {
                public void onStateChanged(int id, CaptureResultData result) {
                    seen.add(((TaggedResult) result).tagBundle + "@" + result.timestamp());
                }
            });
            group.useCases.add(useCase);
        }
        new StateCallback(group).onStateChanged(1, () -> 7L);
        assertEquals(2, seen.size());
        assertTrue(seen.contains("a@7") && seen.contains("b@7"));
        // A StateCallback built from an empty weak reference must deliver nothing, so the count
        // stays at 2.
        new StateCallback(1, new WeakReference<>(null)).onStateChanged(1, () -> 8L);
        assertEquals(2, seen.size());
    }

    @Test
    public void metadataReaderMatchesImagesAndResultsByTimestamp() {
        MetadataReader reader = new MetadataReader();
        ArrayList<Long> closed = new ArrayList<>();
        new StateCallback(2, reader).onStateChanged(1, () -> 1L);
        // Result 1 is already waiting, but image 2 does not match it, so nothing is paired yet.
        new TaggedCallback(9, reader).onImageAvailable(() -> image(2, closed));
        assertTrue(reader.matchedImages.isEmpty());
        new TaggedCallback(9, reader).onImageAvailable(() -> image(1, closed));
        // Image 1 pairs with the waiting result 1, then result 2 pairs with the waiting image 2,
        // giving two pairs in timestamp order and two available images.
        new StateCallback(2, reader).onStateChanged(1, () -> 2L);
        assertEquals(2, reader.matchedImages.size());
        assertEquals(1L, reader.matchedImages.get(0).first.timestamp());
        assertEquals(1L, reader.matchedImages.get(0).second.result.timestamp());
        assertEquals(2L, reader.matchedImages.get(1).second.result.timestamp());
        assertEquals(2, reader.availableImageCount);
        // Once the reader is marked closed, a further result must not be left waiting in
        // pendingImageInfos.
        reader.closed = true;
        new StateCallback(2, reader).onStateChanged(1, () -> 3L);
        assertTrue(reader.pendingImageInfos.isEmpty());
    }

    @Test
    public void cameraEventRunsOnTheMainLooper() {
        // onEvent with a null target returns without error; the NullPointerException appears only
        // when the main looper runs the posted task, which shows the event is posted rather than
        // run inline.
        new StateCallback(0, null).onEvent(1);
        assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test
    public void strayImagesAreClosedAndZslKeepsTheNewest() {
        ArrayList<Long> closed = new ArrayList<>();
        // Kind 0 on a SurfaceNode closes the arriving image, and a supplier that throws instead of
        // giving an image is tolerated and closes nothing, leaving one closed image.
        new TaggedCallback(0, new SurfaceNode()).onImageAvailable(() -> image(5, closed));
        new TaggedCallback(0, new SurfaceNode()).onImageAvailable(() -> {
            throw new IllegalStateException("no image");
        });
        assertEquals(1, closed.size());
        ZslControl zsl = new ZslControl();
        // Kind 25 offers images 1 to 4 to ZslControl; the buffer ends with three, and image 1 is
        // the only one closed, even after a further throwing supplier.
        for (long t = 1; t <= 4; t++) {
            long timestamp = t;
            new TaggedCallback(25, zsl).onImageAvailable(() -> image(timestamp, closed));
        }
        new TaggedCallback(25, zsl).onImageAvailable(() -> {
            throw new IllegalStateException("no image");
        });
        assertEquals(Long.valueOf(1), closed.get(1));
        assertEquals(2, closed.size());
        assertEquals(3, zsl.imageBuffer.images.size());
    }

    @Test
    public void shutdownWaitsForEveryCameraRelease() throws Exception {
        // The runtime gets a direct executor (Runnable::run), so each shutdown step runs inline on
        // the test thread and the assertions can follow straight after.
        CameraRuntime runtime = new CameraRuntime(Runnable::run);
        FutureTask<Object> retry = new FutureTask<>(() -> null);
        runtime.initScheduler.pendingRetry = retry;
        ResolvableFuture release1 = new ResolvableFuture();
        ResolvableFuture release2 = new ResolvableFuture();
        runtime.cameraRegistry.cameras.put("0", () -> release1);
        runtime.cameraRegistry.cameras.put("1", () -> release2);
        // Two shutdown requests through kind 7; they cancel the pending init retry, and both
        // futures wait on the release future of every registered camera.
        ResolvableFuture first = FutureAdapter.create(new TaggedCallback(7, runtime));
        ResolvableFuture second = FutureAdapter.create(new TaggedCallback(7, runtime));
        assertTrue(retry.isCancelled());
        // With only camera 0 released, both shutdown futures must still be pending.
        release1.complete(null);
        assertFalse(first.isDone() || second.isDone());
        // After the last release both complete, the registry and its releasing set are empty and
        // its deinit future is cleared, so a later shutdown request is done at once.
        release2.complete(null);
        assertTrue(first.isDone() && second.isDone());
        assertTrue(runtime.cameraRegistry.cameras.isEmpty() && runtime.cameraRegistry.releasingCameras.isEmpty());
        assertNull(runtime.cameraRegistry.deinitFuture);
        assertTrue(FutureAdapter.create(new TaggedCallback(7, runtime)).isDone());
    }

    @Test
    public void surfaceAndAvailabilityFuturesComplete() throws Exception {
        SettableSurface settable = new SettableSurface();
        ResolvableFuture surfaceFuture = FutureAdapter.create(new TaggedCallback(3, settable));
        settable.completer.set("surface");
        assertEquals("surface", surfaceFuture.get());
        SurfaceOutput output = new SurfaceOutput();
        ResolvableFuture closeFuture = FutureAdapter.create(new TaggedCallback(4, output));
        assertFalse(closeFuture.isDone());
        new TaskRunnable(9, output).run();
        assertTrue(closeFuture.isDone());

        ArrayList<Runnable> queued = new ArrayList<>();
        // The fetcher's executor only queues work, so the availability future stays pending until
        // the queued runnable is run, then yields the value given to the fetcher.
        AvailabilityFetcher fetcher = new AvailabilityFetcher(queued::add, "available");
        ResolvableFuture availability = FutureAdapter.create(new TaggedCallback(24, fetcher));
        assertFalse(availability.isDone());
        queued.get(0).run();
        assertEquals("available", availability.get());
    }

    @Test
    public void previewSurfaceIsSizedProvidedAndReleased() throws Exception {
        Surface surface = new Surface(new SurfaceTexture(1));
        int[] size = new int[2];
        TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer() {
            public void setCallback(Callback callback) {
            }

            public void setSize(int width, int height) {
                size[0] = width;
                size[1] = height;
            }

            public Surface getSurface() {
                return surface;
            }
        };
        SurfaceRequest request = new SurfaceRequest(new Size(640, 480));
        new TaggedCallback(new PreviewBridge(), producer).onSurfaceRequested(request);
        assertEquals(640, size[0]);
        assertEquals(480, size[1]);
        assertSame(surface, request.surface);
        assertTrue(surface.isValid());
        Thread[] ranOn = new Thread[1];
        FutureTask<Object> delivered = new FutureTask<>(() -> {
            ranOn[0] = Thread.currentThread();
            request.resultConsumer.accept("result");
            return null;
        });
        // Runs the delivery through the request's own executor and waits for it; ranOn lets the
        // final check accept either inline execution or a worker thread that has already ended.
        request.resultExecutor.execute(delivered);
        delivered.get();
        assertFalse(surface.isValid());
        // No thread is left idle behind each request's result.
        assertTrue(ranOn[0] == Thread.currentThread() || !ranOn[0].isAlive());
    }

    @Test
    public void reopenAndRefreshFollowTheCameraState() {
        Context context = RuntimeEnvironment.getApplication();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraController camera = new CameraController(manager, "0");
        // Before any open, kind 3 must leave repeatingRequest null.
        new TaskRunnable(3, new CameraHolder(camera)).run();
        assertNull(camera.repeatingRequest);
        new TaskRunnable(2, new ReopenScheduler(camera)).run();
        // The open completes only when the main looper runs, so the state is checked after idle().
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CameraState.OPENED, camera.state);
        new TaskRunnable(2, new ReopenScheduler(camera)).run();
        assertEquals(CameraState.OPENED, camera.state);
        new TaskRunnable(3, new CameraHolder(camera)).run();
        assertTrue(camera.repeatingRequest != null);
        camera.release();
        assertEquals(CameraState.RELEASED, camera.state);
        new TaskRunnable(2, new ReopenScheduler(camera)).run();
        assertEquals(CameraState.RELEASED, camera.state);
    }

    @Test
    public void linksCloseAndGatesReleaseWhenUnused() {
        SurfaceNode node = new SurfaceNode();
        node.links = new SurfaceLinkMap();
        ProcessingNode processing = new ProcessingNode();
        new TaskRunnable(14, processing).run();
        processing.links = new SurfaceLinkMap();
        ArrayList<ResolvableFuture> closes = new ArrayList<>();
        // node.links appears twice so two outputs land in the same map, and the third goes to the
        // processing node, which the node's run must leave open.
        for (SurfaceLinkMap map : new SurfaceLinkMap[]{node.links, node.links, processing.links}) {
            SurfaceOutput output = new SurfaceOutput();
            closes.add(FutureAdapter.create(new TaggedCallback(4, output)));
            map.put(output, output);
        }
        new TaskRunnable(11, node).run();
        assertTrue(closes.get(0).isDone() && closes.get(1).isDone() && !closes.get(2).isDone());
        new TaskRunnable(14, processing).run();
        assertTrue(closes.get(2).isDone());

        // Kinds 10 and 13 must release a gate only when its useCount is zero, leaving it held at
        // 1; kind 12 must clear a PreviewBridge's busy flag.
        ReleaseGate gate = new ReleaseGate();
        gate.useCount = 1;
        new TaskRunnable(10, gate).run();
        assertFalse(gate.released);
        gate.useCount = 0;
        new TaskRunnable(10, gate).run();
        assertTrue(gate.released);
        RenderGate render = new RenderGate();
        render.useCount = 1;
        new TaskRunnable(13, render).run();
        assertFalse(render.released);
        render.useCount = 0;
        new TaskRunnable(13, render).run();
        assertTrue(render.released);
        PreviewBridge bridge = new PreviewBridge();
        bridge.busy = true;
        new TaskRunnable(12, bridge).run();
        assertFalse(bridge.busy);
    }
}
