package taskqueue;

import java.util.ArrayList;

public final class TaskQueue {
    public final ArrayList pendingTasks = new ArrayList();
    // While set, the pending tasks wait.
    public Object blocker;
}
