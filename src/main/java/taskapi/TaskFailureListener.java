/*
 * Callback interface that receives the Exception of a failure.
 */
package taskapi;

public interface TaskFailureListener {
    void onFailure(Exception exception);
}
