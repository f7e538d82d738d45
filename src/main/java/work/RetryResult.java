/*
 * Empty final class, told apart from other results by its type.
 */
package work;

public final class RetryResult {
}
