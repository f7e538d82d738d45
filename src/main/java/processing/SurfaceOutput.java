package processing;

import completer.Completer;

public class SurfaceOutput implements SurfaceLink {
    public Completer closeCompleter;

    @Override
    public void close() {
        // A completer resolves only once, so a second close changes nothing.
        closeCompleter.set(null);
    }
}
