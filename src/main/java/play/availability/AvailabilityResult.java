/*
 * An empty interface that declares no methods of its own.
 */
package play.availability;

public interface AvailabilityResult {
}
