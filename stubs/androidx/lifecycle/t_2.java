// Stand-in for androidx.lifecycle (outside code not served here): called members only.
package androidx.lifecycle;

// A lifecycle registry: e moves its state by the event.
public class t_2 {
    public int state = 4;

    public void e(k_2 event) {
        state = event.state;
    }
}
