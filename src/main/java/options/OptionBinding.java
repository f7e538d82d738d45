package options;

import android.hardware.camera2.CaptureRequest;

import core.OptionsWrapper;

public final class OptionBinding {
    public final int kind;
    public final OptionsWrapper options;

    public OptionBinding(int kind, OptionsWrapper options) {
        this.kind = kind;
        this.options = options;
    }

    // The option key under which a capture request key's value is kept.
    public static String keyOf(CaptureRequest.Key key) {
        return "camera2.captureRequest.option." + key.getName();
    }
}
