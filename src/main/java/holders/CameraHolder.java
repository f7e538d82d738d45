/*
 * Holds one CameraInstance, fixed at construction.
 */
package holders;

import cameraimpl.CameraInstance;

public final class CameraHolder {
    public final CameraInstance camera;

    public CameraHolder(CameraInstance camera) {
        this.camera = camera;
    }
}
