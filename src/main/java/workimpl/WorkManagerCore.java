/*
 * Lazily creates one process-wide core holding an in-memory work spec store, the constraint
 * trackers and a single-thread dispatcher for constraint work.
 */
package workimpl;

import android.content.Context;

import coroutines.WorkDispatcher;

import java.util.concurrent.Executors;

import support.ConstraintTrackers;
import support.WorkSpecDao;

public final class WorkManagerCore {
    static WorkManagerCore instance;
    public final Database database = new Database();
    public final ConstraintTrackers trackers = new ConstraintTrackers();
    public final TaskExecutor taskExecutor = new TaskExecutor();

    /**
     * Synchronized, so two threads making the first call at once still end up sharing one
     * instance.
     */
    public static synchronized WorkManagerCore getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManagerCore();
        }
        return instance;
    }

    /**
     * Wraps a single WorkSpecDao, so every caller of workSpecDao sees the same specs.
     */
    public static final class Database {
        final WorkSpecDao workSpecDao = new WorkSpecDao();

        public WorkSpecDao workSpecDao() {
            return workSpecDao;
        }
    }

    public static final class TaskExecutor {
        // The background thread that constraint work runs on.
        public final WorkDispatcher dispatcher = new WorkDispatcher(Executors.newSingleThreadExecutor());
    }
}
