/*
 * A link that can be closed.
 */
package processing;

public interface SurfaceLink {
    void close();
}
