/*
 * Owns a ring buffer that keeps at most three camera images and closes the oldest.
 */
package camera2;

public final class ZslControl {
    public final ImageRingBuffer imageBuffer = new ImageRingBuffer(3);
}
