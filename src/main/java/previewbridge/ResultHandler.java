/*
 * Takes one result object of any type.
 */
package previewbridge;

public interface ResultHandler {
    void onResult(Object result);
}
