package embedding;

// The native engine's calls, handed in.
public interface EngineJni {
    void prefetchDefaultFontManager();
}
