// Stand-in for the Flutter camera plugin (outside code not served here): called members only.
package io.flutter.plugins.camera;

// Sends camera events to the Dart side, handed in: n sends an error.
public interface g_2 {
    void n(String description);
}
