package support;

import java.util.concurrent.ConcurrentHashMap;

// The work specs, kept in memory by id.
public final class WorkSpecDao {
    public final ConcurrentHashMap<String, WorkSpec> specs = new ConcurrentHashMap<>();

    public WorkSpec getWorkSpec(String id) {
        return specs.get(id);
    }
}
