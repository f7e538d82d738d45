/*
 * A camera that can be released, returning an ObservableFuture that listeners can watch.
 */
package cameraimpl;

import listenable.ObservableFuture;

public interface CameraInstance {
    ObservableFuture release();
}
