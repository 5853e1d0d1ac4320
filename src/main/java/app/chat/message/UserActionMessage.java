/*
 * Base for user messages without typed text. Subclasses give the type code and any extra fields.
 * send posts them with the user's auth params, takes the server's id and time, saves the message
 * and notifies observers.
 */
package app.chat.message;

import java.util.Map;

import app.conversation.MessageContext;
import app.issue.sync.ConversationContext;
import app.push.MessageResponseReader;
import app.push.StorageContext;
import app.push.net.Response;
import core.util.RequestUtils;
import sdk.sync.model.SyncRequest;

/**
 * A message the app posts for the user without typed text (a request for an agent, a bot action,
 * an unsupported bot input): its type code and the message it refers to go to the conversation's
 * messages; the server's id and time come back.
 */
public abstract class UserActionMessage extends SendableMessage {

    public UserActionMessage(String body, String createdAt, long epochTime, String origin, String refersId,
                             int retryState, MessageType type) {
        // Issue and message ids start null, and send fills in the message id; the retry state
        // passes through unchanged.
        super(null, null, epochTime, body, false, type, retryState);
        this.createdAt = createdAt;
        this.origin = origin;
        this.referredMessageId = refersId;
    }

    /** The server's code for the message ("type"). */
    public abstract String getTypeCode();

    /** Extra fields the type sends. */
    public void putParams(Map<String, String> params) {
    }

    @Override
    public void send(SyncRequest user, MessageContext conversation) {
        ConversationContext convCtx = (ConversationContext) conversation;
        Map<String, String> postParams = RequestUtils.getUserAuthParams(user);
        // A null body is replaced by the type code.
        postParams.put("body", body == null ? getTypeCode() : body);
        postParams.put("type", getTypeCode());
        // When no message is referred to, an empty string is sent rather than leaving the field
        // out.
        postParams.put("refers", referredMessageId == null ? "" : referredMessageId);
        // Runs after the base fields are put, so a subclass that puts the same key overwrites
        // them.
        putParams(postParams);
        // Pre-issue conversations post to their own endpoint.
        Response response = sendRequest(convCtx.isPreissue() ? preIssueEndpointOf(convCtx) : endpointOf(convCtx), postParams);
        // Unlike ScreenshotMessage.send, there is no send state and no catch, so a failing request
        // throws before the save and before observers are told.
        ChatMessage sent = ((MessageResponseReader) ((StorageContext) storage).getResponseReader()).parseOne(response.body);
        messageId = sent.messageId;
        timestamp = sent.timestamp;
        ((StorageContext) storage).getMessageDao().save(this);
        setChanged();
        notifyObservers();
    }
}
