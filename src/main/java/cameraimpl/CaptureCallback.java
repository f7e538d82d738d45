/*
 * A base class whose capture hooks do nothing until a subclass overrides them.
 */
package cameraimpl;

public abstract class CaptureCallback {
    public void onStateChanged(int requestId, CaptureResultData captureResult) {
    }

    public void onEvent(int requestId) {
    }
}
