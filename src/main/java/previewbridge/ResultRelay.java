/*
 * Takes one result object of any type.
 */
package previewbridge;

public interface ResultRelay {
    void onResult(Object result);
}
