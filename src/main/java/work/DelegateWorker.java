/*
 * Base for workers whose single abstract method starts the work and returns a WorkFuture.
 */
package work;

import workfutures.WorkFuture;

public abstract class DelegateWorker {
    public abstract WorkFuture startWork();
}
