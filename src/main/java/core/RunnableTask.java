package core;

import channel.ScanResultSink;

// Kind 16 answers sink a with success(b); kind 17 answers sink b with exception a.
public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public RunnableTask(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                ((ScanResultSink) a).success(b);
                return;
            default:
                ((ScanResultSink) b).error("SCAN_FAILED", ((Exception) a).getMessage(), null);
        }
    }
}
