/*
 * Holds one log tag string as a constant.
 */
package runtime;

public final class DelegationLog {
    public static final String TAG = "WM-ConstraintTrkngWrkr";
}
