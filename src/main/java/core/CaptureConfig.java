/*
 * Plain capture settings with defaults: template type -1, no options or callbacks, and an empty,
 * read-only repeating option set of kind 0.
 */
package core;

import java.util.ArrayList;
import java.util.List;

import options.OptionBinding;

public final class CaptureConfig {
    public int templateType = -1;
    public List<CaptureOption> options = new ArrayList<>();
    // The repeating request's options.
    public OptionBinding repeating = new OptionBinding(0, OptionsWrapper.create(MutableOptions.create()));
    public List captureCallbacks = new ArrayList();
    public Object tagBundle;
}
