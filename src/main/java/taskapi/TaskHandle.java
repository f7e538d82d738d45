/*
 * Member-less marker type, passed to TaskCloseListener.onClosed.
 */
package taskapi;

public interface TaskHandle {}
