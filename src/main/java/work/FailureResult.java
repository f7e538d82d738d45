/*
 * Empty final class; its instances carry no data beyond their type.
 */
package work;

public final class FailureResult {
}
