package work;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class WorkerFactoryHelper {
    // The named DelegateWorker subclass, built with (Context, WorkerParameters); null when that fails.
    public static DelegateWorker createWorker(Context context, String className, WorkerParameters parameters) {
        try {
            return Class.forName(className).asSubclass(DelegateWorker.class).getConstructor(Context.class, WorkerParameters.class).newInstance(context, parameters);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
