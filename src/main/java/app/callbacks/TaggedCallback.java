/*
 * Serves many unrelated listener interfaces from one class: methods that switch on kind cast
 * target to the type that kind needs, and the rest cast it the same way for every kind. Image
 * arrivals are drained and discarded, buffered, or counted for a metadata reader. attachCompleter
 * either stores the completer on the target or, by default, shuts the runtime down: it releases
 * every registered camera and completes the caller once the registry's deinit future finishes,
 * creating that future through a kind-1 callback on the registry. Method-channel scan requests,
 * key-event replies and surface provision from a texture producer are also routed through here.
 */
package app.callbacks;

import cameraimpl.CameraInstance;
import cameraimpl.RunnableTask;
import cameraimpl.CameraRegistry;
import cameraimpl.ImageAvailableListener;
import cameraimpl.ImageSource;

import processing.SettableSurface;
import processing.SurfaceOutput;

import previewbridge.PreviewBridge;

import camerautil.FutureAdapter;
import camerautil.ThreadGuard;
import camerautil.CameraExecutors;
import camerautil.CameraLog;

import messaging.MethodHandler;

import media.scan.MediaScanListener;
import media.scan.ScanResultFunction;

import android.media.MediaScannerConnection;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import costel.icube.as_mobile.MainActivity;

import io.flutter.plugins.camera.t_2;
import io.flutter.plugins.camera.v_2;
import io.flutter.plugins.camera.w_2;
import io.flutter.plugins.camera.x_2;
import io.flutter.plugins.camera.z_2;

import java.io.PrintWriter;
import java.io.StringWriter;

import listenable.ObservableFuture;

import org.json.JSONException;
import org.json.JSONObject;

import camera2.ZslControl;

import cameracore.EventForwarder;
import cameracore.CameraImage;
import cameracore.MetadataReader;
import cameracore.SurfaceRequestListener;
import cameracore.CameraEvent;
import cameracore.SurfaceRequest;
import cameracore.CameraRuntime;

import function.OneArgFunction;

// Shared callback whose behaviour is selected by kind.
public final class TaggedCallback implements ImageAvailableListener, completer.FutureResolver, MethodHandler, SurfaceRequestListener, taskapi.TaskCloseListener, taskapi.TaskSuccessListener, taskapi.TaskFailureListener, futureutil.AsyncTransform, messaging.ReplyHandler, t_2, EventForwarder {
    public final int kind;
    public final Object target;

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The first argument is unused; the producer becomes the target that onSurfaceRequested reads.
     */
    public TaggedCallback(PreviewBridge ignored, io.flutter.view.TextureRegistry.SurfaceProducer surfaceProducer) {
        this(5, surfaceProducer);
    }

    @Override
    public void onClosed(taskapi.TaskHandle it) {
        // Whatever the kind, the target resource is closed when the task it was attached to
        // closes, after the parameter check on the handle.
        resources.ReleasableResource resource = (resources.ReleasableResource) target;
        nullcheck.NullChecks.checkParameter(it, "it");
        resource.close();
    }

    @Override
    public ObservableFuture apply(Object obj) {
        // Every kind treats target as a one-argument function and returns its result as the
        // transformed future.
        return (ObservableFuture) ((OneArgFunction) target).invoke(obj);
    }

    @Override
    public void onImageAvailable(ImageSource imageReader) {
        switch (kind) {
            case 0:
                // Kind 0 drains the reader of a surface node: any image obtained here is logged as
                // a warning and closed at once rather than kept, and an IllegalStateException from
                // acquiring it is swallowed silently.
                support.SurfaceNode surfaceNode = (support.SurfaceNode) target;
                surfaceNode.getClass();
                try {
                    CameraImage latestImage = imageReader.acquireLatestImage();
                    if (latestImage != null) {
                        ThreadGuard.checkMainThread();
                        CameraLog.warn("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + latestImage);
                        latestImage.close();
                    }
                } catch (IllegalStateException ignored) {
                }
                return;
            case 25:
                ZslControl zslControl = (ZslControl) target;
                zslControl.getClass();
                try {
                    CameraImage image = imageReader.acquireLatestImage();
                    if (image != null) {
                        // Kind 25 queues the newest image in the controller's buffer; a null image
                        // means nothing was ready and is ignored, while an IllegalStateException
                        // is only logged.
                        zslControl.imageBuffer.enqueue(image);
                        return;
                    }
                    return;
                } catch (IllegalStateException e) {
                    CameraLog.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    return;
                }
            default:
                // Any other kind raises the reader's image count under its lock before handing the
                // source to onImageIncoming, so the count is already updated when that call
                // starts.
                MetadataReader metadataReader = (MetadataReader) target;
                synchronized (metadataReader.lock) {
                    metadataReader.availableImageCount++;
                }
                metadataReader.onImageIncoming(imageReader);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 6 treats target as a result handler; every other kind treats it as a result relay,
        // so an instance built with the wrong kind fails the cast.
        switch (kind) {
            case 6:
                ((previewbridge.ResultHandler) target).onResult(obj);
                return;
            default:
                ((previewbridge.ResultRelay) target).onResult(obj);
                return;
        }
    }

    @Override
    public void forward(CameraEvent event) {
        ((EventForwarder) target).forward(event);
    }

    @Override
    public void e(String str) {
        // Kinds 15 to 20 ignore str and hand their target a new z_2 holding a fixed name and
        // message for that operation; only the default branch forwards str itself, through the c_2
        // target's c.h member.
        switch (kind) {
            case 15:
                v_2 focusResult = (v_2) target;
                focusResult.a(new z_2("setFocusPointFailed", "Could not set focus point.", null));
                return;
            case 16:
                x_2 offsetResult = (x_2) target;
                offsetResult.a(new z_2("setExposureOffsetFailed", "Could not set exposure offset.", null));
                return;
            case 17:
                v_2 modeResult = (v_2) target;
                modeResult.a(new z_2("setExposureModeFailed", "Could not set exposure mode.", null));
                return;
            case 18:
                x_2 flashResult = (x_2) target;
                flashResult.a(new z_2("setFlashModeFailed", "Could not set flash mode.", null));
                return;
            case 19:
                w_2 pointResult = (w_2) target;
                pointResult.a(new z_2("setExposurePointFailed", "Could not set exposure point.", null));
                return;
            case 20:
                w_2 zoomResult = (w_2) target;
                zoomResult.a(new z_2("setZoomLevelFailed", "Could not set zoom level.", null));
                return;
            default:
                io.flutter.plugins.camera.c_2 errorTarget = (io.flutter.plugins.camera.c_2) target;
                errorTarget.c.h.n(str);
                return;
        }
    }

    @Override
    public Object attachCompleter(completer.Completer resultCompleter) {
        // Each kind returns a fixed label for the completer; kinds 1, 3, 4 and 26 simply record
        // the completer on the target.
        switch (kind) {
            case 1:
                CameraRegistry registry = (CameraRegistry) target;
                // The registry lock is held here because the default branch reads and replaces the
                // registry's deinit future while holding that same lock.
                synchronized (registry.lock) {
                    registry.deinitCompleter = resultCompleter;
                }
                return "CameraRepository-deinit";
            case 3:
                SettableSurface settableSurface = (SettableSurface) target;
                settableSurface.completer = resultCompleter;
                // Adding the hash code makes the label differ from one surface to the next.
                return "SettableFuture hashCode: " + settableSurface.hashCode();
            case 4:
                ((SurfaceOutput) target).closeCompleter = resultCompleter;
                return "SurfaceOutputImpl close future complete";
            case 24:
                availability.AvailabilityFetcher fetcher = (availability.AvailabilityFetcher) target;
                // Kind 24 does not keep the completer; it passes it, together with the fetcher, to
                // a kind-10 task run on the fetcher's executor.
                fetcher.executor.execute(new runtime.TaggedRunnable(10, fetcher, resultCompleter));
                return "FetchData for CameraAvailability";
            case 26:
                io.flutter.plugins.camera.d requestListener = (io.flutter.plugins.camera.d) target;
                requestListener.c = resultCompleter;
                return "RequestCompleteListener[" + requestListener + "]";
            default:
                // The default kind stops the init scheduler first, then settles on one future for
                // the end of the registry's deinit, and completes resultCompleter through a
                // kind-14 task once that future is done.
                CameraRuntime cameraX = (CameraRuntime) target;
                cameraX.initScheduler.stop();
                CameraRegistry cameraRegistry = cameraX.cameraRegistry;
                ObservableFuture deinitResult;
                synchronized (cameraRegistry.lock) {
                    // With no cameras registered, a deinit already in progress is reused;
                    // otherwise an already completed future is used, so the listener below fires
                    // at once.
                    if (cameraRegistry.cameras.isEmpty()) {
                        deinitResult = cameraRegistry.deinitFuture;
                        if (deinitResult == null) {
                            deinitResult = futureutil.CompletedFuture.EMPTY;
                        }
                    } else {
                        completer.ResolvableFuture pendingDeinit = cameraRegistry.deinitFuture;
                        // The deinit future is created only once; a second shutdown while release
                        // is pending reuses it rather than replacing the completer that kind 1
                        // stored.
                        if (pendingDeinit == null) {
                            pendingDeinit = FutureAdapter.create(new TaggedCallback(1, cameraRegistry));
                            cameraRegistry.deinitFuture = pendingDeinit;
                        }
                        // Cameras are copied into releasingCameras before any release starts, and
                        // each release future gets a RunnableTask, run on the direct executor,
                        // that holds the registry and that camera; clearing the map while still
                        // under the lock means a later shutdown finds no registered cameras.
                        cameraRegistry.releasingCameras.addAll(cameraRegistry.cameras.values());
                        java.util.Iterator it = cameraRegistry.cameras.values().iterator();
                        while (it.hasNext()) {
                            CameraInstance camera = (CameraInstance) it.next();
                            camera.release().addListener(new RunnableTask(cameraRegistry, camera), CameraExecutors.direct());
                        }
                        cameraRegistry.cameras.clear();
                        deinitResult = pendingDeinit;
                    }
                }
                // The kind-14 task runs on the runtime's executor, not on the thread that
                // completes the deinit future.
                deinitResult.addListener(new runtime.TaggedRunnable(14, cameraX, resultCompleter), cameraX.executor);
                return "CameraX shutdownInternal";
        }
    }

    @Override
    public void onKeyEventHandled(Object obj) {
        // The target is itself a TaggedCallback whose own target is the responder; a null reply,
        // or a JSON object without a boolean handled field, is reported as not handled, and the
        // second case is also logged.
        TaggedCallback taggedCallback = (TaggedCallback) target;
        boolean handled = false;
        if (obj != null) {
            try {
                handled = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventResponder) taggedCallback.target).onResponse(handled);
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        io.flutter.view.TextureRegistry.SurfaceProducer surfaceProducer = (io.flutter.view.TextureRegistry.SurfaceProducer) target;
        nullcheck.NullChecks.checkParameter(request, "request");
        // The producer's callback is bound to this request, and the producer is sized to the
        // requested resolution before its surface is fetched.
        surfaceProducer.setCallback(new support.TaggedSurfaceCallback(8, request));
        Size size = request.resolution;
        surfaceProducer.setSize(size.getWidth(), size.getHeight());
        Surface surface = surfaceProducer.getSurface();
        nullcheck.NullChecks.checkExpression(surface, "getSurface(...)");
        // The consumer that receives the surface result runs on the camera's own thread.
        request.provideSurface(surface, CameraExecutors.direct(), new TaggedConsumer(3, surface));
    }

    @Override
    public void onMethodCall(support.MethodCallInfo call, channel.ScanResultSink result) {
        MainActivity mainActivity = (MainActivity) target;
        nullcheck.NullChecks.checkParameter(call, "call");
        // Only scanFile is handled here, and every other method name gets notImplemented; a null
        // path is answered with INVALID_ARGUMENT, and any exception thrown while reading the
        // argument or starting the scan is answered with UNEXPECTED_ERROR, carrying its message
        // and full stack trace as details.
        if (nullcheck.NullChecks.areEqual(call.method, "scanFile")) {
            try {
                String str = (String) call.argument("path");
                if (str != null) {
                    ScanResultFunction scanResultFunction = new ScanResultFunction(result, 0);
                    // The platform scan runs asynchronously, so no answer is sent here; the result
                    // sink goes into a ScanResultFunction wrapped by the scan listener.
                    MediaScannerConnection.scanFile(mainActivity.getApplicationContext(), new String[]{str}, null, new MediaScanListener(0, scanResultFunction));
                    return;
                }
                result.error("INVALID_ARGUMENT", "Path cannot be null", null);
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                e.printStackTrace(printWriter);
                printWriter.flush();
                String stackTrace = stringWriter.toString();
                nullcheck.NullChecks.checkExpression(stackTrace, "toString(...)");
                result.error("UNEXPECTED_ERROR", message, stackTrace);
                return;
            }
        }
        result.notImplemented();
    }

    @Override
    public void onFailure(Exception exc) {
        OneArgFunction oneArgFunction = (OneArgFunction) target;
        // Falls back to toString() when the exception has no localized message, so the function
        // always receives a non-null string.
        String localizedMessage = exc.getLocalizedMessage();
        oneArgFunction.invoke(localizedMessage != null ? localizedMessage : exc.toString());
    }
}
