// Stand-in for Flutter's texture registry (outside code not served here): called members only.
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
    // The engine's surface producer, handed in.
    interface SurfaceProducer {
        void setCallback(Callback callback);

        void setSize(int width, int height);

        Surface getSurface();

        interface Callback {
        }
    }
}
