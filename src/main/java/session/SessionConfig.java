/*
 * A plain, mutable width, height and format, all set together at construction.
 */
package session;

public final class SessionConfig {
    public int width;
    public int height;
    public long format;

    public SessionConfig(int width, int height, long format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
