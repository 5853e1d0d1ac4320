/*
 * Sends a user text message and tracks its delivery through SendStatus, notifying observers
 * whenever the state changes. send moves the message to SENDING and posts to the pre-issue or the
 * issue endpoint. On success it merges the server's copy, marks the message SENT and saves it; on
 * most failures it falls back to UNSENT_RETRYABLE and rethrows. Subclasses can override getType,
 * getRefers, buildParams and findMessage to change the payload and how the reply is parsed.
 */
package app.chat.message;

import app.conversation.MessageContext;
import app.issue.sync.ConversationContext;
import app.errors.CodedException;
import app.errors.ErrorCode;
import app.support.analytics.EventType;
import app.push.MessageResponseReader;
import app.push.StorageContext;
import j.i.v.j.s.Request;
import j.i.v.j.s.Response;
import sdk.sync.model.SyncRequest;
import core.util.RequestUtils;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class TextMessage extends ChatMessage {

    /**
     * Null until first set; send treats null like UNSENT_RETRYABLE and goes ahead.
     */
    public SendStatus state;

    public TextMessage(String issueId, String messageId, long timestamp,
                       String body) {

        super(issueId, messageId, timestamp, body, false, MessageType.USER_TEXT);
    }

    public TextMessage(String issueId, String messageId, long timestamp,
                String body, MessageType msgType) {

        super(issueId, messageId, timestamp, body, false, msgType);
    }

    public void send(SyncRequest user, MessageContext conversation) {

        // A message that is in flight, delivered or refused for good is not posted again, so a
        // second call made during a send returns at once.
        if (state == SendStatus.SENDING || state == SendStatus.SENT
                || state == SendStatus.UNSENT_NOT_RETRYABLE) {

            return;
        }

        setState(SendStatus.SENDING);
        ConversationContext convCtx = (ConversationContext) conversation;
        String endpoint;
        if (convCtx.isPreissue()) {
            endpoint = preIssueEndpointOf(convCtx);
        } else {
            endpoint = endpointOf(convCtx);
        }

        try {
            // The subclass parameters go in first, so the auth params and the body, type and
            // refers keys added after them win on a clash.
            Map<String, String> postParams = buildParams();
            postParams.putAll(RequestUtils.getUserAuthParams(user));
            postParams.put("body", body);
            postParams.put("type", getType());
            postParams.put("refers", getRefers());

            Request request = new Request(postParams);

            Response response = createNetwork(endpoint).makeRequest(request);

            ChatMessage chatMessage = findMessage(response);
            state = SendStatus.SENT;
            merge(chatMessage);
            messageId = chatMessage.messageId;
            ((StorageContext) storage).getMessageDao().save(this);
            timestamp = chatMessage.timestamp;
            setChanged();
            notifyObservers();

            accountId.analytics.onMessageSent(body);

        } catch (CodedException e) {
            // Only archived and precondition failures skip markUnsentIfRetryable, so the message
            // stays SENDING and later send calls return at once.
            if (e.errorCode == ErrorCode.INVALID_AUTH_TOKEN || e.errorCode == ErrorCode.AUTH_TOKEN_NOT_PROVIDED) {
                markUnsentIfRetryable();
                accountId.authHandler.onAuthFailure(user, e.errorCode);
            } else if (e.errorCode == ErrorCode.CONVERSATION_ARCHIVED || e.errorCode == ErrorCode.USER_PRE_CONDITION_FAILED) {
                // leave the state unchanged
            } else {
                markUnsentIfRetryable();
            }
            throw CodedException.wrap(e);
        } catch (ParseException e) {
            markUnsentIfRetryable();
            throw CodedException.wrap(e);
        } finally {
            // This runs on success and on failure alike and posts MESSAGE_ADDED for issue
            // conversations; pre-issue sends post no event.
            if (!convCtx.isPreissue()) {
                Map<String, Object> eventParams = new HashMap<>();
                eventParams.put("id", convCtx.issueId);
                eventParams.put("body", body);
                eventParams.put("type", "txt");
                accountId.events.post(EventType.MESSAGE_ADDED, eventParams);
            }
        }
    }

    @Override
    public boolean isTerminal() {
        return true;
    }

    public String getType() {
        return "txt";
    }

    public String getRefers() {
        return "";
    }

    public Map<String, String> buildParams() throws ParseException {

        return new HashMap<>();
    }


    /**
     * A message that already has a server id is left as it is, so a failure after delivery cannot
     * mark it unsent.
     */
    public final void markUnsentIfRetryable() {
        if (RequestUtils.isEmpty(messageId)) {

            setState(SendStatus.UNSENT_RETRYABLE);
        }
    }

    /**
     * Sets the state from outside: a server id means SENT whatever the flag says, and a send in
     * flight is not interrupted. For example, with no id, state UNSENT_RETRYABLE and retryable
     * false, the result is UNSENT_NOT_RETRYABLE, which send then refuses.
     */
    public void setRetryable(boolean retryable) {
        if (!RequestUtils.isEmpty(messageId)) {
            setState(SendStatus.SENT);
            return;
        }

        if (state == SendStatus.SENDING) {
            return;
        }

        if (retryable) {
            setState(SendStatus.UNSENT_RETRYABLE);
        } else {
            setState(SendStatus.UNSENT_NOT_RETRYABLE);
        }
    }

    /**
     * Observers are notified only when the value actually changes.
     */
    public void setState(SendStatus newState) {
        SendStatus oldState = state;
        state = newState;

        if (oldState != state) {
            setChanged();
            notifyObservers();
        }
    }

    public TextMessage findMessage(Response response) {
        return ((MessageResponseReader) ((StorageContext) storage).getResponseReader()).parseTextMessage(response.body);
    }
}
