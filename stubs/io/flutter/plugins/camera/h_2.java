// Stand-in for the Flutter camera plugin (outside code not served here): called members only.
package io.flutter.plugins.camera;

public class h_2 {
    public final Thread t;

    public h_2(Thread t) {
        this.t = t;
    }
}
