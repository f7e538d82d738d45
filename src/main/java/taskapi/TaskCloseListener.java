/*
 * Callback taking the TaskHandle passed when a close is reported.
 */
package taskapi;

public interface TaskCloseListener {
    void onClosed(TaskHandle handle);
}
