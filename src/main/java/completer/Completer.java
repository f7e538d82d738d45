/*
 * Resolves its future with a value; set returns false if the future was already done.
 */
package completer;

public final class Completer {
    public final ResolvableFuture future;

    public Completer(ResolvableFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value);
    }
}
