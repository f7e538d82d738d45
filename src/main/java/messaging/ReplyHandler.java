/*
 * Told when a key event is handled, along with the reply object.
 */
package messaging;

public interface ReplyHandler {
    void onKeyEventHandled(Object reply);
}
