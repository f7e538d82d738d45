/*
 * Shared state guarded by lock: cameras by id in insertion order, the cameras still releasing, and
 * the future and completer for the whole deinit.
 */
package cameraimpl;

import completer.Completer;
import completer.ResolvableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;

public final class CameraRegistry {
    public final Object lock = new Object();
    public final LinkedHashMap<String, CameraInstance> cameras = new LinkedHashMap<>();
    public final HashSet<CameraInstance> releasingCameras = new HashSet<>();
    public ResolvableFuture deinitFuture;
    public Completer deinitCompleter;
}
