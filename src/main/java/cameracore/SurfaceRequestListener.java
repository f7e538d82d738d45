/*
 * A callback told of a camera's SurfaceRequest.
 */
package cameracore;

public interface SurfaceRequestListener {
    void onSurfaceRequested(SurfaceRequest request);
}
