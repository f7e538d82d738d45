package completer;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import listenable.ObservableFuture;

// Resolved through its Completer; listeners run on their executor once it is done.
public class ResolvableFuture extends CompletableFuture<Object> implements ObservableFuture {
    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
