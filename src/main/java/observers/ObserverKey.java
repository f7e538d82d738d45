/*
 * An empty key class; because it doesn't override equals, entries are matched by identity.
 */
package observers;

public final class ObserverKey {
}
