/*
 * A callback handed the ImageSource that has an image ready to read.
 */
package cameraimpl;

public interface ImageAvailableListener {
    void onImageAvailable(ImageSource source);
}
