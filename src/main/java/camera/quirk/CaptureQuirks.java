/*
 * Holds one flag, hasQuirk, which the int constructor sets from a quirk lookup chosen by kind; the
 * no-arg constructor leaves it false. hasAutoFlashMode and hasTorchMode scan a list of capture
 * requests only while that flag and the caller's enabled argument are both true. withFlashOff is
 * static and does not read the flag: it copies a CaptureConfig through a CaptureConfigBuilder and
 * adds a FLASH_MODE off option.
 */
package camera.quirk;

import core.CaptureConfig;
import core.CaptureConfigBuilder;
import core.CaptureOption;
import core.MutableOptions;
import core.OptionsWrapper;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import corequirks.QuirkRegistryHolder;

import options.OptionBinding;

import quirks.QuirkRegistry;

import java.util.ArrayList;
import java.util.Collections;

public final class CaptureQuirks {
    /**
     * Set only by the int constructor; with it false, both check methods return false without
     * reading the list.
     */
    public boolean hasQuirk;

    public CaptureQuirks() {
    }

    /**
     * Builds a new config from the template, options and repeating parameters of the input, with
     * FLASH_MODE set to off merged in last.
     */
    public static CaptureConfig withFlashOff(CaptureConfig captureConfig) {
        CaptureConfigBuilder captureConfigBuilder = new CaptureConfigBuilder();
        captureConfigBuilder.templateType = captureConfig.templateType;
        // The options are copied one by one into the builder's own set, so the input config's list
        // is not added to.
        for (CaptureOption captureOption : Collections.unmodifiableList(captureConfig.options)) {
            captureConfigBuilder.optionSet.add(captureOption);
        }
        captureConfigBuilder.merge(captureConfig.repeating);
        MutableOptions options = MutableOptions.create();
        options.insertOption(OptionBinding.keyOf(CaptureRequest.FLASH_MODE), CaptureRequest.FLASH_MODE_OFF);
        captureConfigBuilder.merge(new OptionBinding(14, OptionsWrapper.create(options)));
        return captureConfigBuilder.build();
    }

    /**
     * Returns true at the first request whose AE mode is auto-flash or always-flash, e.g. modes
     * [ON, ON_AUTO_FLASH] return true on the second; an empty list, a false flag or enabled false
     * give false.
     */
    public boolean hasAutoFlashMode(ArrayList requests, boolean enabled) {
        if (this.hasQuirk && enabled) {
            for (Object obj : requests) {
                // Every request must carry CONTROL_AE_MODE, or unboxing throws.
                int aeMode = ((Integer) ((CaptureRequest) obj).get(CaptureRequest.CONTROL_AE_MODE)).intValue();
                if (aeMode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH || aeMode == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true at the first request whose FLASH_MODE is TORCH; later requests are not read
     * once one matches.
     */
    public boolean hasTorchMode(ArrayList requests, boolean enabled) {
        if (this.hasQuirk && enabled) {
            for (Object obj : requests) {
                Integer flashMode = (Integer) ((CaptureRequest) obj).get(CaptureRequest.FLASH_MODE);
                // A request with no FLASH_MODE does not count.
                if (flashMode != null && flashMode.intValue() == CaptureRequest.FLASH_MODE_TORCH) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Kind 3 and kind 4 look up their quirk through QuirkRegistry; any other kind looks up
     * SurfaceOrderQuirk through QuirkRegistryHolder instead; hasQuirk is true when the lookup
     * returns non-null.
     */
    public CaptureQuirks(int kind) {
        switch (kind) {
            case 3:
                this.hasQuirk = QuirkRegistry.instance.getQuirk(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
            case 4:
                this.hasQuirk = QuirkRegistry.instance.getQuirk(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            default:
                this.hasQuirk = QuirkRegistryHolder.instance.getQuirk(SurfaceOrderQuirk.class) != null;
                return;
        }
    }
}
