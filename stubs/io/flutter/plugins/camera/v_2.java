// Stand-in for the Flutter camera plugin (outside code not served here): called members only.
package io.flutter.plugins.camera;

// A void result, handed in: a(error) or c() for success.
public interface v_2 {
    void a(z_2 error);

    void c();
}
