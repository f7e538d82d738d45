// Stand-in for the Flutter camera plugin (outside code not served here): called members only.
package io.flutter.plugins.camera;

// Holds the camera c whose event sender h takes camera errors.
public class c_2 {
    public b_2 c;
}
