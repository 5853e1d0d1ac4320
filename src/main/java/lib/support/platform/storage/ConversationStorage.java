package lib.support.platform.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.support.conversation.model.Conversation;

/**
 * Stored conversations by user.
 */
public class ConversationStorage {
    public final DbHelper dbHelper = new DbHelper();

    public List<Conversation> readConversations(Long userLocalId) {
        synchronized (dbHelper) {
            List<Conversation> list = dbHelper.conversations.get(userLocalId);
            return list == null ? new ArrayList<Conversation>() : new ArrayList<>(list);
        }
    }

    public void saveConversation(Conversation conversation) {
        synchronized (dbHelper) {
            List<Conversation> list = dbHelper.conversations.get(conversation.userLocalId);
            if (list == null) {
                list = new ArrayList<>();
                dbHelper.conversations.put(conversation.userLocalId, list);
            }
            list.remove(conversation);
            list.add(conversation);
        }
    }

    public static class DbHelper {
        public final Map<Long, List<Conversation>> conversations = new HashMap<>();

        public synchronized void clear() {
            conversations.clear();
        }
    }
}
