/*
 * An empty interface that declares no methods of its own.
 */
package errors;

public interface ErrorInfo {
}
