// Stand-in for androidx.lifecycle (outside code not served here): called members only.
package androidx.lifecycle;

// A lifecycle event, with the state it leads to (4 resumed, 3 started, 2 created).
public enum k_2 {
    ON_PAUSE(3), ON_STOP(2);

    public final int state;

    k_2(int state) {
        this.state = state;
    }
}
