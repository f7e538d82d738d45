// Stand-in for a Flutter platform view (outside code not served here): called members only.
package io.flutter.plugin.platform;

public interface j_2 {
    void c(boolean enabled);
}
