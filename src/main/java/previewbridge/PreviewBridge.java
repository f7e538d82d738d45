/*
 * Holds one busy flag, volatile so that other threads see changes to it.
 */
package previewbridge;

public final class PreviewBridge {
    public volatile boolean busy;
}
