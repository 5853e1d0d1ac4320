/*
 * Keeps conversations and messages in in-memory maps inside one DbHelper, which the reads and
 * writes lock on. Two conversation models live side by side: ConversationContext rows, kept in
 * contexts under their lastSeen local id and tied to a user through syncTime, and Conversation
 * objects, kept in conversations under userLocalId. Messages are filed by the conversation local
 * id held in each ChatMessage's lastSeen, so a conversation must get its id before its messages
 * are saved.
 */
package lib.support.platform.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.message.ChatMessage;
import app.chat.message.MessageType;
import app.issue.sync.ConversationContext;
import sdk.support.conversation.model.Conversation;

/**
 * Stored conversations by user.
 */
public class ConversationStorage {
    /**
     * Dao and the synchronized blocks below lock on this same instance, and DbHelper.clear is
     * synchronized on it too, so one monitor guards every map.
     */
    public final DbHelper dbHelper = new DbHelper();
    /** The conversation engine's rows: conversations by user, their messages by conversation. */
    public final Dao dao = new Dao(dbHelper);

    public List<ConversationContext> getConversations(Long userLocalId) {
        // Returns the user's rows in the order they were first stored; a null id gives an empty
        // list.
        return dao.readConversations(userLocalId);
    }

    /** The user's conversations (each is stamped with the user's local id when synced). */
    public List<ConversationContext> getConversationsSince(Long userLocalId) {
        // Same lookup as getConversations; no time filter is applied.
        return dao.readConversations(userLocalId);
    }

    /** Stores merged conversations and the messages each merge updated or added. */
    public void save(List<ConversationContext> conversations, Map<Long, app.conversation.ConversationCallbackBatch> batches) {
        for (ConversationContext conversation : conversations) {
            // The row is stored first so that a new conversation has its lastSeen id before the
            // batch lookup and the stamping use it.
            dao.updateConversation(conversation);
            // Batches are keyed by conversation local id; a conversation with no batch gets its
            // row updated but no messages saved.
            app.conversation.ConversationCallbackBatch batch = batches.get(conversation.lastSeen);
            if (batch != null) {
                // Updated messages come before new ones, so a batch with 2 updated and 3 new
                // messages saves 5, in that order.
                List<ChatMessage> changed = new ArrayList<>(batch.updatedMessages);
                changed.addAll(batch.newMessages);
                for (ChatMessage message : changed) {
                    // Stamping the conversation id files each message under this conversation in
                    // dbHelper.messages.
                    message.lastSeen = conversation.lastSeen;
                }
                saveMessages(changed);
            }
        }
    }

    /** Stores new conversations with their messages. */
    public void insert(List<ConversationContext> conversations) {
        for (ConversationContext conversation : conversations) {
            dao.updateConversation(conversation);
            // Unlike save, this leaves the messages unstamped: each is filed under the
            // conversation id its lastSeen already holds.
            saveMessages(conversation.messages);
        }
    }

    public List<ChatMessage> getMessages(long conversationLocalId) {
        // Wraps the id in a one-element list; an unknown id gives an empty list.
        return dao.readMessages(java.util.Collections.singletonList(conversationLocalId));
    }

    public List<ChatMessage> readMessages(Long conversationLocalId) {
        // The Long is unboxed to call getMessages, so a null id throws NullPointerException.
        return getMessages(conversationLocalId);
    }

    /** How many messages each of the conversations holds. */
    public Map<Long, Integer> getMessageCounts(List<Long> conversationLocalIds) {
        Map<Long, Integer> counts = new HashMap<>();
        for (Long id : conversationLocalIds) {
            // Each count builds that conversation's full message list; ids with no messages map to
            // 0, and a repeated id yields a single entry.
            counts.put(id, getMessages(id).size());
        }
        return counts;
    }

    /** Stores a message under its conversation, giving it a local id the first time. */
    public void saveMessage(ChatMessage message) {
        synchronized (dbHelper) {
            // The id counter is pre-incremented under the lock and never reset, so the first
            // message gets 1 and a re-saved message keeps its id.
            if (message.localId == null) {
                message.localId = ++dbHelper.lastMessageId;
            }
            List<ChatMessage> list = dbHelper.messages.get(message.lastSeen);
            if (list == null) {
                list = new ArrayList<>();
                dbHelper.messages.put(message.lastSeen, list);
            }
            // The contains check, by equals, keeps a re-saved message from being listed twice in
            // the same conversation.
            if (!list.contains(message)) {
                list.add(message);
            }
        }
    }

    public void saveMessages(List<? extends ChatMessage> messages) {
        // Each message takes the lock on its own, so another thread may see only part of a list
        // saved.
        for (ChatMessage message : messages) {
            saveMessage(message);
        }
    }

    public void setLocked(Long userLocalId, boolean hasMore) {
        synchronized (dbHelper) {
            // Builds from the user's existing Detail when there is one, so only the locked flag
            // changes; otherwise it starts a fresh Detail for this user.
            app.model.detail.Detail detail = dbHelper.metadata.get(userLocalId);
            app.model.detail.Detail.Builder builder = detail == null
                    ? new app.model.detail.Detail.Builder(userLocalId) : new app.model.detail.Detail.Builder(detail);
            // hasMore becomes the locked flag that readMetadata reports.
            dbHelper.metadata.put(userLocalId, builder.withLocked(hasMore).build());
        }
    }

    public void updateLastUserActivityTime(Long conversationLocalId, long time) {
        // readConversation returns the stored object itself, so setting the field changes the
        // stored row; an unknown id is ignored.
        ConversationContext conversation = dao.readConversation(conversationLocalId);
        if (conversation != null) {
            conversation.lastUserActivityTime = time;
        }
    }

    public List<Conversation> readConversations(Long userLocalId) {
        synchronized (dbHelper) {
            List<Conversation> list = dbHelper.conversations.get(userLocalId);
            // Always returns a new list, empty when the user has none, so changing it leaves
            // storage alone; the elements themselves are shared.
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
            // Removing first replaces an equal entry and moves it to the end: saving B again into
            // [A, B, C] gives [A, C, B].
            list.remove(conversation);
            list.add(conversation);
        }
    }

    public static class DbHelper {
        public final Map<Long, List<Conversation>> conversations = new HashMap<>();
        /**
         * LinkedHashMap keeps first-insertion order, so storing a row again under an existing id
         * leaves its position unchanged.
         */
        public final Map<Long, ConversationContext> contexts = new java.util.LinkedHashMap<>();
        public final Map<Long, List<ChatMessage>> messages = new HashMap<>();
        public final Map<Long, String> syncCursors = new HashMap<>();
        public final Map<Long, app.model.detail.Detail> metadata = new HashMap<>();
        /**
         * Last ids handed out; they are pre-incremented, so ids start at 1, and clear keeps them,
         * so an id is never handed out twice.
         */
        public long lastConversationId;
        public long lastMessageId;

        public synchronized void clear() {
            conversations.clear();
            contexts.clear();
            messages.clear();
            syncCursors.clear();
            metadata.clear();
        }
    }

    /** Reads and writes the engine's rows. */
    public static class Dao {
        public final DbHelper db;

        public Dao(DbHelper db) {
            this.db = db;
        }

        public List<ConversationContext> readConversations(Long userLocalId) {
            synchronized (db) {
                List<ConversationContext> list = new ArrayList<>();
                for (ConversationContext conversation : db.contexts.values()) {
                    // A row belongs to the user when its syncTime equals the user's local id; a
                    // null id matches nothing.
                    if (userLocalId != null && userLocalId == conversation.syncTime) {
                        // Each match goes through copyRow before being returned, whereas
                        // readConversation returns the stored object.
                        list.add(conversation.copyRow());
                    }
                }
                return list;
            }
        }

        public ConversationContext readConversation(Long localId) {
            synchronized (db) {
                return db.contexts.get(localId);
            }
        }

        /** Stores the conversation, giving it a local id (lastSeen) the first time. */
        public void updateConversation(ConversationContext conversation) {
            synchronized (db) {
                if (conversation.lastSeen == null) {
                    // The id is assigned under the lock, so two threads never receive the same
                    // one.
                    conversation.setLastSeen(++db.lastConversationId);
                }
                db.contexts.put(conversation.lastSeen, conversation);
            }
        }

        public List<ChatMessage> readMessages(List<Long> conversationLocalIds) {
            synchronized (db) {
                List<ChatMessage> list = new ArrayList<>();
                for (Long id : conversationLocalIds) {
                    // Ids with no stored messages are skipped, and results follow the order of the
                    // given ids.
                    List<ChatMessage> messages = db.messages.get(id);
                    if (messages != null) {
                        list.addAll(messages);
                    }
                }
                return list;
            }
        }

        public List<ChatMessage> readMessagesOfType(Long conversationLocalId, MessageType type) {
            List<ChatMessage> list = new ArrayList<>();
            for (ChatMessage message : readMessages(java.util.Collections.singletonList(conversationLocalId))) {
                // Compared with ==, so only the identical type instance matches.
                if (message.type == type) {
                    list.add(message);
                }
            }
            return list;
        }

        public ChatMessage readMessageByServerId(String serverId) {
            synchronized (db) {
                for (List<ChatMessage> messages : db.messages.values()) {
                    for (ChatMessage message : messages) {
                        // Scans every conversation's messages and returns the first whose
                        // messageId equals serverId; a null serverId always gives null.
                        if (serverId != null && serverId.equals(message.messageId)) {
                            return message;
                        }
                    }
                }
                return null;
            }
        }

        /** The user's history state; locked tells whether the server has older conversations. */
        public app.model.detail.Detail readMetadata(Long userLocalId) {
            synchronized (db) {
                // Gives null when no Detail was stored for the user.
                return db.metadata.get(userLocalId);
            }
        }

        /** The history cursor the server gave for the user's older conversations. */
        public String getSyncCursor(Long userLocalId) {
            synchronized (db) {
                // Gives null when no cursor was stored for the user.
                return db.syncCursors.get(userLocalId);
            }
        }
    }
}
