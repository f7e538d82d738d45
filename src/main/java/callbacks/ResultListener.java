/*
 * An empty interface that declares no methods of its own.
 */
package callbacks;

public interface ResultListener {
}
