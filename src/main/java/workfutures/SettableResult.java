package workfutures;

import completer.ResolvableFuture;

// A worker's result; value is what it was set to, a CancelledState once cancelled.
public class SettableResult extends ResolvableFuture implements WorkFuture {
    public volatile Object value;

    public boolean set(Object result) {
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = result;
        }
        return complete(result);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return set(new CancelledState());
    }
}
