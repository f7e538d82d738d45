// Stand-in for CameraX quirks (outside code not served here): no members.
package androidx.camera.core.internal.compat.quirk;

public class SurfaceOrderQuirk {
}
