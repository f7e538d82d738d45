/*
 * Compares CodecInfo entries only by the class recorded in each descriptor, so a sort groups them
 * by that class; the CaptureQuirks owner is stored but not otherwise read.
 */
package camera.quirk;

import core.CodecInfo;

import marker.QuirkMarker;

import android.media.MediaCodec;

import java.util.Comparator;

import throttle.ThrottleQuirk;

public final class CodecComparator implements Comparator {
    public final CaptureQuirks owner;

    public CodecComparator(CaptureQuirks captureQuirks) {
        this.owner = captureQuirks;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        CodecInfo codecInfo = (CodecInfo) obj;
        CodecInfo codecInfo2 = (CodecInfo) obj2;
        // Throws NullPointerException here if the comparator was built with a null owner.
        this.owner.getClass();
        // Rank: ThrottleQuirk/QuirkMarker first, MediaCodec last, everything else in between
        Class cls = codecInfo.descriptor.codecClass;
        int firstRank = cls == MediaCodec.class ? 2 : (cls == ThrottleQuirk.class || cls == QuirkMarker.class) ? 0 : 1;
        Class cls2 = codecInfo2.descriptor.codecClass;
        int secondRank = cls2 == MediaCodec.class ? 2 : (cls2 == ThrottleQuirk.class || cls2 == QuirkMarker.class) ? 0 : 1;
        // The result lies in -2..2; MediaCodec against ThrottleQuirk gives 2 - 0 = 2, so the
        // MediaCodec entry sorts after, and equal ranks give 0.
        return firstRank - secondRank;
    }
}
