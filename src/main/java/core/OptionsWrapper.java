/*
 * Stores option values in the map it is given. create copies a MutableOptions map in insertion
 * order, so later inserts into the source don't show.
 */
package core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

// Options by key; create makes a read-only copy.
public class OptionsWrapper {
    public final Map<Object, Object> values;

    OptionsWrapper(Map<Object, Object> values) {
        this.values = values;
    }

    public static OptionsWrapper create(MutableOptions options) {
        return new OptionsWrapper(Collections.unmodifiableMap(new LinkedHashMap<>(options.values)));
    }
}
