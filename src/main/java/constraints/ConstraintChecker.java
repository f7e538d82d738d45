/*
 * allConstraintsMet is true when every constraint of the spec is in the trackers' met set, so an
 * empty constraint list always passes.
 */
package constraints;

import support.ConstraintTrackers;
import support.WorkSpec;

public final class ConstraintChecker {
    public final ConstraintTrackers trackers;

    public ConstraintChecker(ConstraintTrackers trackers) {
        this.trackers = trackers;
    }

    public boolean allConstraintsMet(WorkSpec spec) {
        return trackers.met.containsAll(spec.constraints);
    }
}
