/*
 * Keeps a reference to one CameraController and declares no methods of its own.
 */
package camera2;

public final class ReopenScheduler {
    public final CameraController camera;

    public ReopenScheduler(CameraController camera) {
        this.camera = camera;
    }
}
