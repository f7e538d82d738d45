package capturegroup;

import cameraimpl.CaptureResultData;

// A result that carries a tag bundle; a timestamp of -1 reads the wrapped result's.
public final class TaggedResult implements CaptureResultData {
    public final CaptureResultData result;
    public final Object tagBundle;
    public final long timestamp;

    public TaggedResult(CaptureResultData result, Object tagBundle, long timestamp) {
        this.result = result;
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
    }

    @Override
    public long timestamp() {
        return timestamp != -1 ? timestamp : result.timestamp();
    }
}
