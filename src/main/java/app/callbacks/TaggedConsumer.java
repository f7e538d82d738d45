package app.callbacks;

import android.view.Surface;

import java.util.function.Consumer;

// Kind 3 releases its Surface once the camera's result for it arrives.
public final class TaggedConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public TaggedConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        if (kind == 3) {
            ((Surface) target).release();
        }
    }
}
