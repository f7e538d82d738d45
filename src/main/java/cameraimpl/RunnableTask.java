package cameraimpl;

// Runs once a camera's release completes; the last one resolves the registry's deinit future.
public final class RunnableTask implements Runnable {
    public final CameraRegistry registry;
    public final CameraInstance camera;

    public RunnableTask(CameraRegistry registry, CameraInstance camera) {
        this.registry = registry;
        this.camera = camera;
    }

    @Override
    public void run() {
        synchronized (registry.lock) {
            registry.releasingCameras.remove(camera);
            if (registry.releasingCameras.isEmpty()) {
                registry.deinitCompleter.set(null);
                registry.deinitCompleter = null;
                registry.deinitFuture = null;
            }
        }
    }
}
