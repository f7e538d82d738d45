/*
 * Relays camera capture notifications in the way selected by the kind, which is fixed at
 * construction, and treats target as that kind expects. For kind 1 the target is a weak reference
 * to a use-case group, and each state change is fanned out to every callback of every use case's
 * repeating capture. For kind 2 the target is a metadata reader that files the result under its
 * lock. Kind 0 reacts only to onEvent, by posting work to the main thread, and every other kind
 * ignores both calls.
 */
package app.callbacks;

import cameraimpl.SessionSettings;
import cameraimpl.CaptureCallback;
import cameraimpl.CaptureResultData;

import camerautil.CameraExecutors;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

import cameracore.MetadataReader;
import cameracore.CameraUseCase;

public final class StateCallback extends CaptureCallback {
    public final int kind;
    public final Object target;

    public StateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Holds the group weakly so this callback does not keep it alive.
    public StateCallback(capturegroup.UseCaseGroup useCaseGroup) {
        this(1, new WeakReference(useCaseGroup));
    }

    @Override
    public void onStateChanged(int requestId, CaptureResultData captureResult) {
        switch (this.kind) {
            case 1:
                // get() yields null once the group has been collected, and the result is then
                // dropped without error.
                capturegroup.UseCaseGroup useCaseGroup = (capturegroup.UseCaseGroup) ((WeakReference) this.target).get();
                if (useCaseGroup != null) {
                    for (CameraUseCase useCase : (HashSet<CameraUseCase>) useCaseGroup.useCases) {
                        SessionSettings sessionSettings = useCase.sessionSettings;
                        for (CaptureCallback callback : (List<CaptureCallback>) sessionSettings.repeatingCapture.captureCallbacks) {
                            // Each callback receives its own wrapper pairing the result with the
                            // repeating capture's tag bundle, with -1 passed as the third value.
                            callback.onStateChanged(requestId, new capturegroup.TaggedResult(captureResult, sessionSettings.repeatingCapture.tagBundle, -1L));
                        }
                    }
                    return;
                }
                return;
            case 2:
                MetadataReader metadataReader = (MetadataReader) this.target;
                synchronized (metadataReader.lock) {
                    // The closed check is inside the lock, so a reader closed on another thread
                    // never gains a new entry; entries are keyed by the result's timestamp before
                    // matchImages runs.
                    if (!metadataReader.closed) {
                        metadataReader.pendingImageInfos.put(captureResult.timestamp(), new imageinfo.CaptureResultInfo(captureResult));
                        metadataReader.matchImages();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onEvent(int requestId) {
        switch (this.kind) {
            case 0:
                // The follow-up is a kind-0 TaskRunnable wrapping this callback, and it runs on
                // the main thread rather than on the thread that delivered the event.
                CameraExecutors.mainThread().execute(new TaskRunnable(0, this));
                return;
            default:
                return;
        }
    }
}
