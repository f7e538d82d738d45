// Stand-in for CameraX quirks (outside code not served here): no members.
package androidx.camera.camera2.internal.compat.quirk;

public class TorchIsClosedAfterImageCapturingQuirk {
}
