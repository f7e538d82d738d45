// Stand-in for the Flutter camera plugin (outside code not served here): called members only.
package io.flutter.plugins.camera;

import java.util.ArrayList;

// A result whose list T goes back through the reply U.
public class x_2 {
    public final ArrayList T = new ArrayList();
    public final y_2 U;

    public x_2(y_2 reply) {
        this.U = reply;
    }

    public void a(z_2 error) {
        U.g(error);
    }
}
