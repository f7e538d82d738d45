/*
 * Handles a method call and answers it through the given result sink.
 */
package messaging;

public interface MethodHandler {
    void onMethodCall(support.MethodCallInfo call, channel.ScanResultSink result);
}
