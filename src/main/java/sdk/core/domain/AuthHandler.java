/*
 * Sends an auth failure to every registered EventCallback as an "authenticationFailed" event that
 * carries the error code's text.
 */
package sdk.core.domain;

import java.util.List;

import lib.support.events.EventCallback;
import sdk.sync.model.SyncRequest;

/**
 * Tells the app's support listeners that the server refused a user's auth token.
 */
public class AuthHandler {
    public final List<EventCallback> listeners;

    public AuthHandler(List<EventCallback> listeners) {
        this.listeners = listeners;
    }

    /**
     * The user is not passed on; errorCode must be non-null, because its toString() is called once
     * for each listener.
     */
    public void onAuthFailure(SyncRequest user, app.errors.ErrorType errorCode) {
        for (EventCallback listener : listeners) {
            listener.onEvent("authenticationFailed", errorCode.toString());
        }
    }
}
