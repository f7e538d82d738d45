package cameracore;

// An image from the camera device, handed in.
public interface CameraImage {
    long timestamp();

    void close();
}
