/*
 * A callback that receives each CameraEvent passed along to it.
 */
package cameracore;

public interface EventForwarder {
    void forward(CameraEvent event);
}
