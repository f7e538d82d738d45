/*
 * Tests for the capture quirk helpers: the flash-off copy of a capture config, the auto-flash and
 * torch checks, quirk registry lookup, codec ordering and the messages of service errors. Quirks
 * are added to the static registries and cleared again within the test, since those registries are
 * shared by every test in the run.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaCodec;
import android.os.Looper;

import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import app.tasks.MainThreadDispatcher;
import app.tasks.MissingFeatureException;
import app.tasks.StatusException;

import camera.quirk.CaptureQuirks;
import camera.quirk.CodecComparator;

import camera2.CameraController;

import com.google.android.gms.common.api.Status;

import core.CaptureConfig;
import core.CaptureOption;
import core.CodecInfo;
import core.MutableOptions;
import core.OptionsWrapper;

import corequirks.QuirkRegistryHolder;

import features.Feature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import marker.QuirkMarker;

import options.OptionBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import quirks.QuirkRegistry;

import throttle.ThrottleQuirk;

@RunWith(RobolectricTestRunner.class)
public class QuirksTest {
    @Test
    public void flashOffConfigKeepsTheConfigAndWinsOverFlashMode() {
        CaptureConfig config = new CaptureConfig();
        config.templateType = 2;
        CaptureOption option = new CaptureOption();
        config.options.add(option);
        MutableOptions repeating = MutableOptions.create();
        repeating.insertOption(OptionBinding.keyOf(CaptureRequest.FLASH_MODE), 2);
        repeating.insertOption("other", 5);
        config.repeating = new OptionBinding(0, OptionsWrapper.create(repeating));
        CaptureConfig off = CaptureQuirks.withFlashOff(config);
        assertEquals(2, off.templateType);
        assertEquals(Arrays.asList(option), off.options);
        assertEquals(0, off.repeating.options.values.get(OptionBinding.keyOf(CaptureRequest.FLASH_MODE)));
        assertEquals(5, off.repeating.options.values.get("other"));
    }

    /**
     * Builds a still-capture request from the device with AE mode 1, then sets the given key, so
     * passing CONTROL_AE_MODE replaces that 1.
     */
    static CaptureRequest request(CameraDevice device, CaptureRequest.Key<Integer> key, Integer value) throws Exception {
        CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        builder.set(CaptureRequest.CONTROL_AE_MODE, 1);
        builder.set(key, value);
        return builder.build();
    }

    @Test
    public void flashAndTorchChecksNeedTheQuirkAndAMatchingRequest() throws Exception {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraController camera = new CameraController(manager, "0");
        camera.tryOpen(false);
        // Opening completes only when the main looper runs, so camera.device exists before the
        // requests are built.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<CaptureRequest> plain = new ArrayList<>(List.of(request(camera.device, CaptureRequest.FLASH_MODE, null)));
        ArrayList<CaptureRequest> autoFlash = new ArrayList<>(List.of(request(camera.device, CaptureRequest.CONTROL_AE_MODE, 3)));
        ArrayList<CaptureRequest> torch = new ArrayList<>(List.of(request(camera.device, CaptureRequest.FLASH_MODE, 2)));
        CaptureQuirks without = new CaptureQuirks(3);
        assertFalse(without.hasAutoFlashMode(autoFlash, true) || without.hasTorchMode(torch, true));
        QuirkRegistry.instance.quirks.add(new StillCaptureFlashStopRepeatingQuirk());
        CaptureQuirks with = new CaptureQuirks(3);
        QuirkRegistry.instance.quirks.clear();
        assertTrue(with.hasAutoFlashMode(autoFlash, true));
        assertTrue(with.hasTorchMode(torch, true));
        assertFalse(with.hasAutoFlashMode(autoFlash, false) || with.hasTorchMode(torch, false));
        assertFalse(with.hasAutoFlashMode(plain, true) || with.hasTorchMode(plain, true));
    }

    @Test
    public void quirkLookupAsksTheRegistryOfItsKind() {
        QuirkRegistry.instance.quirks.add(new TorchIsClosedAfterImageCapturingQuirk());
        QuirkRegistry.instance.quirks.add(new SurfaceOrderQuirk());
        assertTrue(new CaptureQuirks(4).hasQuirk);
        assertFalse(new CaptureQuirks(3).hasQuirk || new CaptureQuirks(0).hasQuirk);
        QuirkRegistryHolder.instance.quirks.add(new SurfaceOrderQuirk());
        assertTrue(new CaptureQuirks(0).hasQuirk);
        // Both registries are static, so clearing them keeps later tests from seeing these quirks.
        QuirkRegistry.instance.quirks.clear();
        QuirkRegistryHolder.instance.quirks.clear();
    }

    @Test
    public void codecsSortQuirksFirstAndMediaCodecLast() {
        List<Class> order = Arrays.asList(MediaCodec.class, Object.class, ThrottleQuirk.class, String.class, QuirkMarker.class);
        List<CodecInfo> codecs = new ArrayList<>();
        for (Class codecClass : order) {
            codecs.add(new CodecInfo(codecClass));
        }
        codecs.sort(new CodecComparator(new CaptureQuirks()));
        List<Class> sorted = new ArrayList<>();
        for (CodecInfo codec : codecs) {
            sorted.add(codec.descriptor.codecClass);
        }
        assertEquals(Arrays.asList(ThrottleQuirk.class, QuirkMarker.class, Object.class, String.class, MediaCodec.class), sorted);
    }

    @Test
    public void serviceErrorsReadTheirCodeAndFeature() {
        assertEquals("7: busy", new StatusException(new Status(7, "busy")).getMessage());
        assertEquals("7: ", new StatusException(new Status(7, null)).getMessage());
        assertEquals("Missing maps", new MissingFeatureException(new Feature("maps")).getMessage());
        assertEquals("Missing null", new MissingFeatureException(null).getMessage());
    }

    @Test
    public void mainThreadDispatcherLoadsWithItsCache() {
        assertEquals(20, MainThreadDispatcher.mainInstance.cache.maxSize());
    }
}
