// Stand-in for the Flutter camera plugin (outside code not served here): called members only.
package io.flutter.plugins.camera;

// A capture request's complete listener; c completes its future.
public class d {
    public completer.Completer c;
}
