/*
 * Holds one repeating CaptureConfig, starting from that config's defaults.
 */
package cameraimpl;

import core.CaptureConfig;

public final class SessionSettings {
    public CaptureConfig repeatingCapture = new CaptureConfig();
}
