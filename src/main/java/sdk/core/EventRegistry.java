/*
 * Maps each error kind to whatever should hear of its failures; ErrorReporter only calls values
 * that implement Listener.
 */
package sdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.errors.ErrorEvents;

/** Who is told when background work of a kind fails. */
public class EventRegistry {
    public interface Listener {
        void onError(ErrorEvents event, int code);
    }

    /**
     * Values of other types are kept but never called; being a ConcurrentHashMap, it rejects null
     * keys and values.
     */
    public final Map<ErrorEvents, Object> listeners = new ConcurrentHashMap<>();
}
