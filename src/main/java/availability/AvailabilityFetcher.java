/*
 * Holds an executor and a value that other threads read through the volatile field.
 */
package availability;

import java.util.concurrent.Executor;

public final class AvailabilityFetcher {
    public final Executor executor;
    public volatile Object value;

    public AvailabilityFetcher(Executor executor, Object value) {
        this.executor = executor;
        this.value = value;
    }
}
