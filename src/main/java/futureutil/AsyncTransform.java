/*
 * Maps an input to an ObservableFuture that gives its result later.
 */
package futureutil;

import listenable.ObservableFuture;

public interface AsyncTransform {
    ObservableFuture apply(Object input);
}
