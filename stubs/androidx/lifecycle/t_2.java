// Stand-in for androidx.lifecycle (outside code not served here): called members only.
package androidx.lifecycle;

// A lifecycle registry: e moves its state by the event.
public class t_2 {
    public Lifecycle.State state = Lifecycle.State.RESUMED;

    public void e(Lifecycle.Event event) {
        state = event.getTargetState();
    }
}
