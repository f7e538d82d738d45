// Stand-in for the Flutter camera plugin (outside code not served here): called members only.
package io.flutter.plugins.camera;

// Takes an error string.
public interface t_2 {
    void e(String str);
}
