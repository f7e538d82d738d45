package session;

import channel.ScanResultSink;

import holder.CameraRef;

public final class CameraSession {
    public final Object lock = new Object();
    public CameraRef cameraRef;
    public FileConverter converter = new FileConverter();
    // The pending reply that the scanned file's path answers.
    public ScanResultSink result;

    public void onScanned(String path) {
        result.success(path);
    }
}
