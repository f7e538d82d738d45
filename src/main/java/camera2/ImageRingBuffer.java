package camera2;

import cameracore.CameraImage;

import java.util.ArrayDeque;

public final class ImageRingBuffer {
    public final int capacity;
    public final ArrayDeque<CameraImage> images = new ArrayDeque<>();

    public ImageRingBuffer(int capacity) {
        this.capacity = capacity;
    }

    // Once full, the oldest image is closed to make room.
    public synchronized void enqueue(CameraImage image) {
        if (images.size() >= capacity) {
            images.poll().close();
        }
        images.add(image);
    }
}
