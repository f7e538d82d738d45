package cameraimpl;

// The camera device's capture result, handed in.
public interface CaptureResultData {
    long timestamp();
}
