/*
 * Each incoming image is stored under its timestamp, and a match pass runs at once. A pass walks
 * the pending results and, for each one that has an image with the same timestamp, moves both into
 * matchedImages. Entries on either side that find no match stay in their map until their partner
 * arrives.
 */
package cameracore;

import android.util.Pair;

import cameraimpl.ImageSource;

import imageinfo.CaptureResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

// Pairs images with the capture results of the same timestamp.
public class MetadataReader {
    public final Object lock = new Object();
    public boolean closed;
    public int availableImageCount;
    public final HashMap<Long, CaptureResultInfo> pendingImageInfos = new HashMap<>();
    public final HashMap<Long, CameraImage> pendingImages = new HashMap<>();
    // What the reader's consumer takes.
    public final ArrayList<Pair<CameraImage, CaptureResultInfo>> matchedImages = new ArrayList<>();

    public void onImageIncoming(ImageSource source) {
        CameraImage image = source.acquireLatestImage();
        if (image == null) {
            return;
        }
        synchronized (lock) {
            pendingImages.put(image.timestamp(), image);
            // Matching inside the lock keeps both maps and matchedImages consistent; the nested
            // lock in matchImages is reentrant.
            matchImages();
        }
    }

    public void matchImages() {
        synchronized (lock) {
            Iterator<Long> it = pendingImageInfos.keySet().iterator();
            while (it.hasNext()) {
                Long timestamp = it.next();
                CameraImage image = pendingImages.remove(timestamp);
                if (image != null) {
                    matchedImages.add(Pair.create(image, pendingImageInfos.get(timestamp)));
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the key set is being walked.
                    it.remove();
                }
            }
        }
    }
}
