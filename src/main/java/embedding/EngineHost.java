/*
 * Holds the native engine interface given to it at construction.
 */
package embedding;

public final class EngineHost {
    public final EngineJni jni;

    public EngineHost(EngineJni jni) {
        this.jni = jni;
    }
}
