package cameraimpl;

import cameracore.CameraImage;

// The camera's image reader, handed in.
public interface ImageSource {
    CameraImage acquireLatestImage();
}
