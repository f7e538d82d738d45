/*
 * Empty marker value that SettableResult stores as its value when cancelled.
 */
package workfutures;

public final class CancelledState {
}
