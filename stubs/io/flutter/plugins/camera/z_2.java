// Stand-in for the Flutter camera plugin (outside code not served here): called members only.
package io.flutter.plugins.camera;

// An error answered to the Dart side.
public class z_2 extends RuntimeException {
    public final String code;
    public final Object details;

    public z_2(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
