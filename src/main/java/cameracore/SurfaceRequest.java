package cameracore;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

// A camera's request for a surface; the camera hands its result to resultConsumer on resultExecutor.
public final class SurfaceRequest {
    public final Size resolution;
    public Surface surface;
    public Executor resultExecutor;
    public Consumer resultConsumer;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer consumer) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultConsumer = consumer;
    }
}
