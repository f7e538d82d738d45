// Stand-in for the Flutter camera plugin (outside code not served here): called members only.
package io.flutter.plugins.camera;

// The message channel's reply, handed in.
public interface y_2 {
    void g(Object reply);
}
