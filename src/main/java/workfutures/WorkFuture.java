package workfutures;

import listenable.ObservableFuture;

// What a worker's startWork returns.
public interface WorkFuture extends ObservableFuture {
}
