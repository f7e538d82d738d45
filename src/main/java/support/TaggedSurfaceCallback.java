/*
 * Stores an integer kind and a target as a Flutter SurfaceProducer callback, adding no callback
 * methods of its own.
 */
package support;

import io.flutter.view.TextureRegistry;

public final class TaggedSurfaceCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final int kind;
    public final Object target;

    public TaggedSurfaceCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
