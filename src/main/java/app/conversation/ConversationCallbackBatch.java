/*
 * A plain holder of three final lists that start empty; the lists themselves stay mutable, so
 * callers add to them and read them directly.
 */
package app.conversation;

import java.util.ArrayList;
import java.util.List;

import app.chat.message.ChatMessage;

/**
 * What one merge of a conversation with the server's copy changed: the request ids its sent
 * messages were matched by, the messages updated in place and the ones added.
 */
public class ConversationCallbackBatch {
    public final List<String> requestIds = new ArrayList<>();
    public final List<ChatMessage> updatedMessages = new ArrayList<>();
    public final List<ChatMessage> newMessages = new ArrayList<>();
}
