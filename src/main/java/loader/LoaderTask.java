/*
 * Holds one host object, fixed at construction.
 */
package loader;

public final class LoaderTask {
    public final Object host;

    public LoaderTask(Object host) {
        this.host = host;
    }
}
