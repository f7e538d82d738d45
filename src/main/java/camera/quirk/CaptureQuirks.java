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
import java.util.HashSet;

/**
 * hasQuirk is set once at construction. The no-argument constructor leaves it false, so both
 * checks then always return false.
 */
public final class CaptureQuirks {
    public boolean hasQuirk;

    public CaptureQuirks() {
    }

    /**
     * Builds a new config from the template, options and repeating parameters of the input, with
     * FLASH_MODE set to 0 (off) merged in last.
     */
    public static CaptureConfig withFlashOff(CaptureConfig captureConfig) {
        CaptureConfigBuilder captureConfigBuilder = new CaptureConfigBuilder();
        captureConfigBuilder.templateType = captureConfig.templateType;
        for (CaptureOption captureOption : Collections.unmodifiableList(captureConfig.options)) {
            ((HashSet) captureConfigBuilder.optionSet).add(captureOption);
        }
        captureConfigBuilder.merge(captureConfig.repeating);
        MutableOptions create = MutableOptions.create();
        create.insertOption(OptionBinding.keyOf(CaptureRequest.FLASH_MODE), 0);
        captureConfigBuilder.merge(new OptionBinding(14, OptionsWrapper.create(create)));
        return captureConfigBuilder.build();
    }

    public boolean hasAutoFlashMode(ArrayList requests, boolean enabled) {
        if (this.hasQuirk && enabled) {
            for (Object obj : requests) {
                // Every request must carry CONTROL_AE_MODE, or unboxing throws. Modes 2 and 3 are
                // the auto-flash and always-flash AE modes.
                int intValue = ((Integer) ((CaptureRequest) obj).get(CaptureRequest.CONTROL_AE_MODE)).intValue();
                if (intValue == 2 || intValue == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasTorchMode(ArrayList requests, boolean enabled) {
        if (this.hasQuirk && enabled) {
            for (Object obj : requests) {
                Integer num = (Integer) ((CaptureRequest) obj).get(CaptureRequest.FLASH_MODE);
                // 2 is the torch flash mode. A request with no FLASH_MODE does not count.
                if (num != null && num.intValue() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Kinds 3 and 4 query QuirkRegistry. Every other kind checks SurfaceOrderQuirk in
     * QuirkRegistryHolder.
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
