/*
 * Holds the completer for this surface.
 */
package processing;

import completer.Completer;

public class SettableSurface {
    public Completer completer;
}
