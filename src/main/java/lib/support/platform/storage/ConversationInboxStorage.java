/*
 * Keeps two maps by user local id under the instance lock: unsent message counts and prefilled
 * texts.
 */
package lib.support.platform.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-user inbox: unsent messages and text prefilled in the new-conversation form.
 */
public class ConversationInboxStorage {
    public final Map<Long, Integer> messageCounts = new HashMap<>();
    public final Map<Long, String> prefilledTexts = new HashMap<>();

    public synchronized boolean hasMessages(long userLocalId) {
        Integer count = messageCounts.get(userLocalId);
        // A missing or zero count gives false; only a positive count gives true.
        return count != null && count > 0;
    }

    public synchronized String getPrefilledText(long userLocalId) {
        // Returns null when no text was stored for the user.
        return prefilledTexts.get(userLocalId);
    }
}
