/*
 * Receives a media scanner's completion and routes it by kind: kind 0 passes whether the scan
 * produced a uri to a ScanResultFunction, while any other kind treats the target as a
 * RequestHolder whose session gets the path through onScanned. For holder kind 0 the file may
 * first be converted with the current camera's session config.
 */
package media.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;

import holder.CameraRef;

import java.io.File;

import session.RequestHolder;
import session.CameraSession;
import session.SessionConfig;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public final Object target;

    public MediaScanListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.kind) {
            case 0:
                ((ScanResultFunction) this.target).invoke(Boolean.valueOf(uri != null));
                return;
            default:
                RequestHolder requestHolder = (RequestHolder) this.target;
                switch (requestHolder.kind) {
                    case 0:
                        CameraSession cameraSession = requestHolder.session;
                        SessionConfig sessionConfig = null;
                        // Only the config reference is read under the session lock; the conversion
                        // below runs after the lock is released.
                        synchronized (cameraSession.lock) {
                            CameraRef cameraRef = cameraSession.cameraRef;
                            if (cameraRef != null) {
                                sessionConfig = (SessionConfig) cameraRef.sessionConfig;
                            }
                        }
                        if (sessionConfig != null) {
                            String converted = cameraSession.converter.convert(path, sessionConfig.width, sessionConfig.height, (int) sessionConfig.format);
                            // The converted copy replaces the scanned original
                            if (converted != null && !converted.equals(path)) {
                                new File(path).delete();
                            }
                            // If the converter returns null, the original file is kept and
                            // onScanned receives null.
                            cameraSession.onScanned(converted);
                            return;
                        }
                        // With no camera or no config, the scanned path is passed on unconverted.
                        cameraSession.onScanned(path);
                        return;
                    default:
                        // Other holder kinds skip conversion entirely.
                        requestHolder.session.onScanned(path);
                        return;
                }
        }
    }
}
