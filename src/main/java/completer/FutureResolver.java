package completer;

public interface FutureResolver {
    // Returns a tag that names the future.
    Object attachCompleter(Completer completer);
}
