// Stand-in for androidx.lifecycle's runtime (served here only as an AAR): called members only.
package androidx.lifecycle;

// The process lifecycle owner: S started and T resumed counts, U pause sent, V stop sent.
public class F_2 {
    public final t_2 X = new t_2();
    public int S;
    public int T;
    public boolean U;
    public boolean V;
}
