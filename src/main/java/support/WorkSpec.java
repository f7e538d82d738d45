package support;

import java.util.Set;

public final class WorkSpec {
    public final String id;
    // Names of the constraints the work needs, as ConstraintTrackers knows them.
    public final Set<String> constraints;

    public WorkSpec(String id, Set<String> constraints) {
        this.id = id;
        this.constraints = constraints;
    }
}
