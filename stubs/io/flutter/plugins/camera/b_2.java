// Stand-in for the Flutter camera plugin (outside code not served here): called members only.
package io.flutter.plugins.camera;

// A camera with its Dart event sender h.
public class b_2 {
    public g_2 h;
}
