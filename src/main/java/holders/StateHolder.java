/*
 * An empty class with no fields or methods.
 */
package holders;

public final class StateHolder {
}
