package app.callbacks;

// Told whether the framework handled a key event, handed in.
public interface KeyEventResponder {
    void onResponse(boolean handled);
}
