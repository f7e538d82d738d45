/*
 * Opens one camera by id through CameraManager and tracks its lifecycle in a volatile CameraState.
 * The open callbacks, refreshSession and release all write that state. tryOpen sets OPENING, and
 * the callbacks, posted to the main looper, then store the device and set OPENED, or close it and
 * fall back to PENDING_OPEN or OPENING_WITH_ERROR. refreshSession reads device directly, so it
 * needs a device that has already opened. release closes any device and returns a future that is
 * already complete.
 */
package camera2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;

import cameraimpl.CameraInstance;

import futureutil.CompletedFuture;

import listenable.ObservableFuture;

public final class CameraController implements CameraInstance {
    public final CameraManager manager;
    public final String id;
    public volatile CameraState state = CameraState.PENDING_OPEN;
    public CameraDevice device;
    public CaptureRequest repeatingRequest;

    public CameraController(CameraManager manager, String id) {
        this.manager = manager;
        this.id = id;
    }

    // fromScheduledReopen tells a retry apart from a first open; both open the same way.
    public void tryOpen(boolean fromScheduledReopen) {
        // The state is set before openCamera, so a reader sees OPENING while the callbacks are
        // still pending.
        state = CameraState.OPENING;
        try {
            manager.openCamera(id, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    device = camera;
                    state = CameraState.OPENED;
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    state = CameraState.PENDING_OPEN;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    state = CameraState.OPENING_WITH_ERROR;
                }
            }, new Handler(Looper.getMainLooper()));
        } catch (CameraAccessException e) {
            // A synchronous access failure ends in the same error state as the onError callback.
            state = CameraState.OPENING_WITH_ERROR;
        }
    }

    // Builds the session's repeating request anew from the open device.
    public void refreshSession() {
        try {
            repeatingRequest = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).build();
        } catch (CameraAccessException e) {
            state = CameraState.OPENING_WITH_ERROR;
        }
    }

    @Override
    public ObservableFuture release() {
        // The null check lets release run before any open, or a second time, in which case it only
        // resets the state.
        if (device != null) {
            device.close();
            device = null;
        }
        state = CameraState.RELEASED;
        return CompletedFuture.EMPTY;
    }
}
