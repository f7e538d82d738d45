package cameracore;

import java.util.concurrent.Future;

public final class InitScheduler {
    // The pending retry of a failed initialisation, if any.
    public Future pendingRetry;

    public synchronized void stop() {
        if (pendingRetry != null) {
            pendingRetry.cancel(false);
            pendingRetry = null;
        }
    }
}
