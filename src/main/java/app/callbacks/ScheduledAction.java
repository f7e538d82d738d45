/*
 * Wraps one Runnable so that perform runs it on the caller's thread.
 */
package app.callbacks;

public final class ScheduledAction {
    public final Runnable action;

    public ScheduledAction(Runnable action) {
        this.action = action;
    }

    public void perform() {
        action.run();
    }
}
