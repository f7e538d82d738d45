// Stand-in for androidx.lifecycle's runtime (served here only as an AAR): called members only.
package androidx.lifecycle;

// A lifecycle registry: e moves its state by the event.
public class t_2 {
    public Lifecycle.State state = Lifecycle.State.RESUMED;

    public void e(Lifecycle.Event event) {
        state = event.getTargetState();
    }
}
