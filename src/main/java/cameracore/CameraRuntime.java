/*
 * Bundles the given executor with a fresh InitScheduler and CameraRegistry, so each runtime has
 * its own init retry and its own set of cameras.
 */
package cameracore;

import cameraimpl.CameraRegistry;

import java.util.concurrent.Executor;

public final class CameraRuntime {
    public final InitScheduler initScheduler = new InitScheduler();
    public final CameraRegistry cameraRegistry = new CameraRegistry();
    public final Executor executor;

    public CameraRuntime(Executor executor) {
        this.executor = executor;
    }
}
