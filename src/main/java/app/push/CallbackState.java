/*
 * Keeps one in-memory map per messages URL, nested inside the shared store map, from local message
 * id to server request id. putRequestId creates the nested map the first time a URL is seen.
 * removeRequestId deletes one entry and leaves the nested map in place, even when it becomes
 * empty. Both methods lock this instance.
 */
package app.push;

import java.util.HashMap;
import java.util.Map;

/**
 * The request ids of messages still being sent, per messages address: under "idempotent_" + the
 * address, a map of local message id to request id, so that the server's copy finds its message.
 */
public class CallbackState {
    public final Map<String, Object> store = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized void putRequestId(String url, String localId, String requestId) {
        Map<String, String> ids = (Map<String, String>) store.get("idempotent_" + url);
        if (ids == null) {
            ids = new HashMap<>();
            store.put("idempotent_" + url, ids);
        }
        ids.put(localId, requestId);
    }

    public synchronized void removeRequestId(String url, String localId) {
        Object ids = store.get("idempotent_" + url);
        // A URL that never got a request id has no nested map, so removing from it does nothing.
        if (ids instanceof Map) {
            ((Map<?, ?>) ids).remove(localId);
        }
    }
}
