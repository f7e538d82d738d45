/*
 * Robolectric tests for the activity's scanFile method channel, for scan outcomes answered on the
 * main looper, and for converting a scanned camera file to a session's requested size and format.
 * A MediaScannerConnection shadow answers each scan at once with a settable URI. Sink turns every
 * answer into one string, so a whole sequence of answers can be compared at once.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;

import channel.ScanResultSink;

import costel.icube.as_mobile.MainActivity;

import holder.CameraRef;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import media.scan.MediaScanListener;
import media.scan.ScanResultFunction;

import model.ScanResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import session.CameraSession;
import session.RequestHolder;
import session.SessionConfig;

import support.MethodCallInfo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.Scanner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Plays the host scanner: calls back with `uri` for each path.
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Static, so each test must set it before a scan; null makes the scan report no URI.
         */
        static Uri uri;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            // Answers synchronously for the first path only, so the handler's reply arrives before
            // onMethodCall returns.
            callback.onScanCompleted(paths[0], uri);
        }
    }

    // Records each answer as one string.
    public static class Sink implements ScanResultSink {
        public final ArrayList<String> calls = new ArrayList<>();

        public void success(Object result) {
            calls.add("success " + result);
        }

        public void error(String code, String message, Object details) {
            // A string detail holding a stack frame line (a tab followed by at) is shortened to
            // trace, so the expected texts stay stable.
            calls.add(code + " " + message + (details instanceof String && ((String) details).contains("\tat ") ? " trace" : " " + details));
        }

        public void notImplemented() {
            calls.add("notImplemented");
        }
    }

    @Test
    public void scanFileAnswersThroughTheActivityChannel() throws Exception {
        // The handler must answer each call through the sink: a URI gives success true, a null URI
        // gives SCAN_FAILED, a missing path gives INVALID_ARGUMENT, a non-string path gives
        // UNEXPECTED_ERROR with a trace naming Integer, and an unknown method gives
        // notImplemented.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String path = folder.newFile("a.jpg").getPath();
        Sink sink = new Sink();
        Scanner.uri = Uri.parse("content://media/1");
        activity.handler.onMethodCall(new MethodCallInfo("scanFile", Map.of("path", path)), sink);
        Scanner.uri = null;
        activity.handler.onMethodCall(new MethodCallInfo("scanFile", Map.of("path", path)), sink);
        activity.handler.onMethodCall(new MethodCallInfo("scanFile", Map.of()), sink);
        activity.handler.onMethodCall(new MethodCallInfo("scanFile", Map.of("path", 5)), sink);
        activity.handler.onMethodCall(new MethodCallInfo("open", null), sink);
        assertEquals(5, sink.calls.size());
        assertEquals("success true", sink.calls.get(0));
        assertEquals("SCAN_FAILED Failed to scan file null", sink.calls.get(1));
        assertEquals("INVALID_ARGUMENT Path cannot be null null", sink.calls.get(2));
        assertTrue(sink.calls.get(3), sink.calls.get(3).matches("UNEXPECTED_ERROR .*Integer.* trace"));
        assertEquals("notImplemented", sink.calls.get(4));
    }

    @Test
    public void scanOutcomeIsAnsweredOnTheMainLooper() {
        Sink sink = new Sink();
        ScanResult result = new ScanResult();
        new ScanResultFunction(sink, 1).invoke(new IllegalStateException("busy"));
        new ScanResultFunction(sink, 2).invoke(result);
        assertTrue(sink.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sink.calls.size());
        assertEquals("SCAN_FAILED busy null", sink.calls.get(0));
        assertEquals("success " + result, sink.calls.get(1));
    }

    /**
     * Writes a blank ARGB PNG of the given width and height so decoding sees exact dimensions; PNG
     * is lossless, so the quality of 100 has no effect.
     */
    File image(String name, int width, int height) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A null config leaves cameraRef unset, which lets a test cover the path with no session
     * config.
     */
    CameraSession session(SessionConfig config, Sink sink) {
        CameraSession session = new CameraSession();
        session.result = sink;
        if (config != null) {
            session.cameraRef = new CameraRef();
            session.cameraRef.sessionConfig = config;
        }
        return session;
    }

    @Test
    public void scannedCameraFileIsConvertedToTheSessionConfig() throws Exception {
        Sink sink = new Sink();
        File big = image("big.png", 8, 6);
        new MediaScanListener(1, new RequestHolder(0, session(new SessionConfig(4, 3, ImageFormat.JPEG), sink))).onScanCompleted(big.getPath(), null);
        // The copy's path is read back from the success text so the file can be decoded and
        // measured.
        String copy = sink.calls.get(0).substring("success ".length());
        assertFalse(big.exists());
        assertTrue(copy.endsWith(".jpg"));
        Bitmap scaled = android.graphics.BitmapFactory.decodeFile(copy);
        assertEquals(4, scaled.getWidth());
        assertEquals(3, scaled.getHeight());

        File same = image("same.png", 4, 3);
        new MediaScanListener(1, new RequestHolder(0, session(new SessionConfig(4, 3, ImageFormat.JPEG), sink))).onScanCompleted(same.getPath(), null);
        assertEquals("success " + same.getPath(), sink.calls.get(1));
        assertTrue(same.exists());

        File broken = folder.newFile("broken.png");
        // An empty file cannot be decoded, so the answer is null and the file is left in place.
        new MediaScanListener(1, new RequestHolder(0, session(new SessionConfig(4, 3, 0), sink))).onScanCompleted(broken.getPath(), null);
        assertEquals("success null", sink.calls.get(2));
        assertTrue(broken.exists());

        // With no config, or with RequestHolder kind 1, the scanned path must be answered
        // unchanged, even for the big file that is already deleted.
        new MediaScanListener(1, new RequestHolder(0, session(null, sink))).onScanCompleted(big.getPath(), null);
        new MediaScanListener(1, new RequestHolder(1, session(new SessionConfig(4, 3, 0), sink))).onScanCompleted(same.getPath(), null);
        assertEquals("success " + big.getPath(), sink.calls.get(3));
        assertEquals("success " + same.getPath(), sink.calls.get(4));
    }
}
