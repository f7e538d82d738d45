/*
 * Callback interface that receives a success result as a plain Object.
 */
package taskapi;

public interface TaskSuccessListener {
    void onSuccess(Object result);
}
