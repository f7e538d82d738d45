package costel.icube.as_mobile;

import android.app.Activity;
import android.os.Bundle;

import app.callbacks.TaggedCallback;

import messaging.MethodHandler;

public class MainActivity extends Activity {
    // Where the Flutter engine delivers the method channel's calls.
    public MethodHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new TaggedCallback(2, this);
    }
}
