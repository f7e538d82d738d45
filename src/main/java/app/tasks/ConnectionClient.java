/*
 * Declares the operations of a connection-style client: status queries, scopes, features, an error
 * code, listener and callback registration, error handling, disconnect and release.
 */
package app.tasks;

import callbacks.ResultCallback;
import callbacks.ResultListener;
import errors.ErrorInfo;
import features.Feature;

import java.util.Set;

public interface ConnectionClient {
    boolean isReady();

    Set getScopes();

    void setTag(String str);

    int getErrorCode();

    boolean isCanceled();

    Feature[] getFeatures();

    void release();

    String getName();

    /**
     * The listener is registered with a raw Set that carries no declared element type.
     */
    void registerListener(ResultListener resultListener, Set set);

    void handleError(ErrorInfo errorInfo);

    void disconnect();

    boolean isConnecting();

    void setCallback(ResultCallback resultCallback);
}
