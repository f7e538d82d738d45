/*
 * The lifecycle states that a CameraController moves through, from PENDING_OPEN to RELEASED.
 */
package camera2;

public enum CameraState {
    PENDING_OPEN, OPENING, OPENING_WITH_ERROR, OPENED, RELEASED
}
