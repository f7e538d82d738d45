/*
 * Pairs a method name with a raw argument map; argument lookups yield null when the map itself is
 * null.
 */
package support;

import java.util.Map;

public final class MethodCallInfo {
    public final String method;
    public final Map arguments;

    public MethodCallInfo(String method, Map arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
