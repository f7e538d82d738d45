/*
 * Pairs a kind number with the camera session it applies to.
 */
package session;

public final class RequestHolder {
    public final int kind;
    public final CameraSession session;

    public RequestHolder(int kind, CameraSession session) {
        this.kind = kind;
        this.session = session;
    }
}
