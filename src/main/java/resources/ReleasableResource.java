package resources;

// A resource to close, handed in.
public interface ReleasableResource {
    void close();
}
