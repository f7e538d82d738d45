/*
 * A future completed at construction; EMPTY is a shared instance that holds null.
 */
package futureutil;

import completer.ResolvableFuture;

public final class CompletedFuture extends ResolvableFuture {
    public static final CompletedFuture EMPTY = new CompletedFuture(null);

    public CompletedFuture(Object value) {
        complete(value);
    }
}
