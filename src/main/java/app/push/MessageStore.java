/*
 * Turns one conversation's JSON into a ConversationContext. It maps the state number to a
 * MessageStatus, parses each message with a new MessageResponseReader, and uses the first
 * message's timestamp as the creation time. A missing messages array gives an empty list and a
 * creation time of 0.
 */
package app.push;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.chat.message.ChatMessage;
import app.issue.sync.ConversationContext;
import app.model.MessageStatus;
import app.push.http.StoreAccessor;
import sdk.chat.csat.CsatState;

/**
 * Reads the server's conversations: {"id", "state" (a MessageStatus ordinal), "messages", and
 * "csat_rating" once the customer survey was answered}.
 */
public class MessageStore implements StoreAccessor {

    public ConversationContext parseConversation(String json) throws JSONException {
        JSONObject issue = new JSONObject(json);
        int state = issue.optInt("state", 0);
        // A missing state reads as ordinal 0. A state outside the enum's range, for example -1 or
        // one past the last constant, becomes UNKNOWN.
        MessageStatus status = state >= 0 && state < MessageStatus.values().length ? MessageStatus.values()[state] : MessageStatus.UNKNOWN;
        JSONArray array = issue.optJSONArray("messages");
        List<ChatMessage> messages = new ArrayList<>();
        MessageResponseReader reader = new MessageResponseReader();
        long createdAt = 0;
        for (int i = 0; array != null && i < array.length(); i++) {
            // Unlike the public MessageResponseReader methods, JSON errors here are not wrapped.
            // They propagate as JSONException, which this method declares.
            ChatMessage message = reader.parseMessage(array.getJSONObject(i));
            // Only index 0 sets createdAt. Later messages leave it unchanged.
            createdAt = i == 0 ? message.timestamp : createdAt;
            messages.add(message);
        }
        // getString throws JSONException when id is missing, so a conversation without an id fails
        // here rather than getting a default.
        ConversationContext conversation = new ConversationContext(issue.getString("id"), status, null, createdAt,
                null, "android", null, false, "issue");
        conversation.publicId = issue.getString("id");
        conversation.setMessages(messages);
        // Only the key's presence matters; its value is never read.
        if (issue.has("csat_rating")) {
            conversation.messageState = CsatState.SUBMITTED_SYNCED;
        }
        return conversation;
    }
}
