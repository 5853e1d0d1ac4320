/*
 * Static helpers for requests: a blank-text check, and the user_id parameter built from a
 * SyncRequest.
 */
package core.util;

import java.util.HashMap;

import sdk.sync.model.SyncRequest;

/**
 * Helpers of the chat messages' requests.
 */
public final class RequestUtils {
    private RequestUtils() {
    }

    public static boolean isEmpty(String text) {
        // True for null, empty or whitespace-only text such as "  ".
        return text == null || text.trim().isEmpty();
    }

    /** The user a message is sent for: its identifier, else its local id. */
    public static HashMap<String, String> getUserAuthParams(SyncRequest user) {
        HashMap<String, String> params = new HashMap<>();
        // The identifier wins over localId. With a null user or neither value, the map is empty
        // rather than null.
        if (user != null && user.identifier != null) {
            params.put("user_id", user.identifier);
        } else if (user != null && user.localId != null) {
            params.put("user_id", String.valueOf(user.localId));
        }
        return params;
    }
}
