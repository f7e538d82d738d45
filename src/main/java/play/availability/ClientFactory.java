/*
 * Declares creating an AvailabilityResult from a Context, a name and an AvailabilityChecker.
 */
package play.availability;

import android.content.Context;

public interface ClientFactory {
    AvailabilityResult createClient(Context context, String name, AvailabilityChecker availabilityChecker);
}
