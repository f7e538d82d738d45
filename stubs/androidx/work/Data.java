// Stand-in for androidx.work (outside code not served here): called members only.
package androidx.work;

import java.util.HashMap;

// A worker's input data; c reads a string value.
public class Data {
    public final HashMap<String, String> values = new HashMap<>();

    public String c(String key) {
        return values.get(key);
    }
}
