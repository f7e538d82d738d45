/*
 * Two executors: one posts each task to the main looper, the other runs it inline on the caller's
 * thread.
 */
package camerautil;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CameraExecutors {
    public static Executor mainThread() {
        return new Handler(Looper.getMainLooper())::post;
    }

    public static Executor direct() {
        return Runnable::run;
    }
}
