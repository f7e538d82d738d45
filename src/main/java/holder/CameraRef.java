/*
 * Holds one session config reference that can be replaced.
 */
package holder;

public final class CameraRef {
    public Object sessionConfig;
}
