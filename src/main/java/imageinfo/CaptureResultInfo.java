/*
 * Wraps one capture result, fixed at construction, so it can be paired with an image.
 */
package imageinfo;

import cameraimpl.CaptureResultData;

public final class CaptureResultInfo {
    public final CaptureResultData result;

    public CaptureResultInfo(CaptureResultData result) {
        this.result = result;
    }
}
