/*
 * getQuirk scans the list while holding the registry's monitor and returns the first quirk whose
 * class is exactly the one asked for, so subclasses don't match. If none matches, it returns null.
 */
package quirks;

import java.util.ArrayList;

// The quirks loaded for this device.
public final class QuirkRegistry {
    public static final QuirkRegistry instance = new QuirkRegistry();
    public final ArrayList<Object> quirks = new ArrayList<>();

    public synchronized Object getQuirk(Class quirkClass) {
        for (Object quirk : quirks) {
            if (quirk.getClass() == quirkClass) {
                return quirk;
            }
        }
        return null;
    }
}
