/*
 * Singleton that forwards error and debug messages to android.util.Log when the level field admits
 * them.
 */
package work;

import android.util.Log;

public final class WorkLogger {
    static final WorkLogger INSTANCE = new WorkLogger();
    // Messages below this android.util.Log level are dropped.
    public int level = Log.INFO;

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void error(String tag, String message) {
        if (level <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

    /**
     * At the default INFO (4), debug (3) is dropped while error (6) passes.
     */
    public void debug(String tag, String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }
}
