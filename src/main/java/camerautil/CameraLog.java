/*
 * Thin wrappers that send a warning or an error to Android's Log under a tag.
 */
package camerautil;

import android.util.Log;

public final class CameraLog {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
