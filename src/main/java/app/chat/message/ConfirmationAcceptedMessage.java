/*
 * Builds and posts a confirmation-accepted reply, type "ca", for a conversation that already has
 * an issue. It then replaces the local copy with the server's version. The inherited sendRequest
 * does the HTTP status handling and the retry bookkeeping; send then parses the reply, merges it
 * and saves. Auth-token failures are reported to the account's auth handler before the exception
 * is passed on.
 */
package app.chat.message;

import app.conversation.MessageContext;
import app.issue.sync.ConversationContext;
import app.errors.CodedException;
import app.errors.ErrorCode;
import app.push.MessageResponseReader;
import app.push.StorageContext;
import app.push.net.Response;
import sdk.sync.model.SyncRequest;
import core.util.RequestUtils;
import java.util.Map;

public class ConfirmationAcceptedMessage extends SendableMessage {

    public ConfirmationAcceptedMessage(String issueId, String messageId, long timestamp,
                                       String body, int retryState) {

        super(issueId, messageId, timestamp, body, false, MessageType.CONFIRMATION_ACCEPTED, retryState);
    }

    @Override
    public void send(SyncRequest user, MessageContext conversation) {

        ConversationContext convCtx = (ConversationContext) conversation;
        // An empty issue id means the conversation is still pre-issue, and this message cannot be
        // posted against it.
        if (RequestUtils.isEmpty(convCtx.issueId)) {
            throw new UnsupportedOperationException("ConfirmationAcceptedMessageDM send called with conversation in " +
                    "pre issue mode.");
        }
        Map<String, String> postParams = RequestUtils.getUserAuthParams(user);
        postParams.put("body", body);
        postParams.put("type", "ca");
        postParams.put("refers", "");

        try {
            Response response = sendRequest(endpointOf(conversation), postParams);

            ChatMessage chatMessage = ((MessageResponseReader) ((StorageContext) storage).getResponseReader()).parseConfirmationAcceptedMessage(response.body);
            merge(chatMessage);
            // The server id and timestamp are adopted after merge so that the saved row matches
            // the server copy.
            messageId = chatMessage.messageId;
            timestamp = chatMessage.timestamp;
            ((StorageContext) storage).getMessageDao().save(this);

        } catch (CodedException e) {
            if (e.errorCode == ErrorCode.INVALID_AUTH_TOKEN || e.errorCode == ErrorCode.AUTH_TOKEN_NOT_PROVIDED) {
                accountId.authHandler.onAuthFailure(user, e.errorCode);
            }
            throw e;
        }
    }

    @Override
    public boolean isTerminal() {
        // This type reports itself as non-terminal, unlike the rejected confirmation.
        return false;
    }
}
