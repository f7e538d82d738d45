/*
 * create makes a future, hands its Completer to the resolver at once, and returns the future so
 * the resolver can complete it later.
 */
package camerautil;

import completer.Completer;
import completer.FutureResolver;
import completer.ResolvableFuture;

public final class FutureAdapter {
    public static ResolvableFuture create(FutureResolver resolver) {
        ResolvableFuture future = new ResolvableFuture();
        resolver.attachCompleter(new Completer(future));
        return future;
    }
}
