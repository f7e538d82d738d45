/*
 * Collects a template type, a set of options and merged repeating options, and build copies them
 * into a new CaptureConfig. build snapshots the merged options into a read-only copy, so merges
 * made afterwards don't change configs already built.
 */
package core;

import java.util.ArrayList;
import java.util.HashSet;

import options.OptionBinding;

public final class CaptureConfigBuilder {
    public int templateType = -1;
    public final HashSet optionSet = new HashSet();
    public final MutableOptions merged = MutableOptions.create();

    // A later merge wins over an option already there.
    public void merge(OptionBinding binding) {
        merged.values.putAll(binding.options.values);
    }

    public CaptureConfig build() {
        CaptureConfig config = new CaptureConfig();
        config.templateType = templateType;
        config.options = new ArrayList<>(optionSet);
        config.repeating = new OptionBinding(0, OptionsWrapper.create(merged));
        return config;
    }
}
