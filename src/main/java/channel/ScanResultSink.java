package channel;

// The method channel's reply, handed in by the engine.
public interface ScanResultSink {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
