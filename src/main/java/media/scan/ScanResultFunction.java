/*
 * Turns one argument into a report to a ScanResultSink, chosen by mode: mode 0 reads a Boolean and
 * calls success or the SCAN_FAILED error at once on the calling thread. Mode 1 takes an Exception
 * and any other mode a ScanResult; each posts a RunnableTask to the main looper. Each path returns
 * UnitValue.INSTANCE.
 */
package media.scan;

import core.RunnableTask;

import channel.ScanResultSink;

import function.OneArgFunction;

import nullcheck.NullChecks;

import model.ScanResult;

import android.os.Handler;
import android.os.Looper;

import lang.UnitValue;

public final class ScanResultFunction implements OneArgFunction {
    public final int mode;
    public final ScanResultSink callback;

    public ScanResultFunction(ScanResultSink callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // A null argument throws here while unboxing.
                boolean scanned = ((Boolean) obj).booleanValue();
                if (scanned) {
                    callback.success(Boolean.TRUE);
                    return UnitValue.INSTANCE;
                }
                callback.error("SCAN_FAILED", "Failed to scan file", null);
                return UnitValue.INSTANCE;
            case 1:
                Exception exc = (Exception) obj;
                NullChecks.checkParameter(exc, "it");
                // The sink is reached on the main thread later, after invoke has already returned.
                new Handler(Looper.getMainLooper()).post(new RunnableTask(17, exc, callback));
                return UnitValue.INSTANCE;
            default:
                ScanResult scanResult = (ScanResult) obj;
                NullChecks.checkParameter(scanResult, "it");
                new Handler(Looper.getMainLooper()).post(new RunnableTask(16, callback, scanResult));
                return UnitValue.INSTANCE;
        }
    }
}
