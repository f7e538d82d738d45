/*
 * Declares two int availability queries by Context and name, one taking an extra retry flag.
 */
package play.availability;

import android.content.Context;

public interface AvailabilityChecker {
    int getAvailability(Context context, String name);

    int getAvailabilityWithRetry(Context context, String name, boolean retry);
}
