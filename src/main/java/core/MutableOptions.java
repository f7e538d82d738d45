/*
 * A writable option map in insertion order; insertOption replaces any earlier value stored under
 * the same key.
 */
package core;

import java.util.LinkedHashMap;

public final class MutableOptions extends OptionsWrapper {
    MutableOptions() {
        super(new LinkedHashMap<>());
    }

    public static MutableOptions create() {
        return new MutableOptions();
    }

    public void insertOption(Object key, Object value) {
        values.put(key, value);
    }
}
