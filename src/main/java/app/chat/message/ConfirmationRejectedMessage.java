/*
 * Posts a confirmation-rejected reply, type "ncr", through the inherited sendRequest for a
 * conversation that has an issue. On success it merges the server's copy, adopts its id and
 * timestamp, notifies observers and saves the message. Auth-token failures go to the account's
 * auth handler, and every coded failure is rethrown.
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

public class ConfirmationRejectedMessage extends SendableMessage {
    public ConfirmationRejectedMessage(String issueId, String messageId, long timestamp,
                                       String body, int retryState) {
        super(issueId, messageId, timestamp, body, false, MessageType.CONFIRMATION_REJECTED, retryState);
    }

    @Override
    public void send(SyncRequest user, MessageContext conversation) {
        ConversationContext convCtx = (ConversationContext) conversation;

        // Pre-issue conversations have no issue id, so they are refused with an exception before
        // any request is built.
        if (RequestUtils.isEmpty(convCtx.issueId)) {
            throw new UnsupportedOperationException("ConfirmationRejectedMessageDM send called with conversation in pre issue mode.");
        }
        Map<String, String> postParams = RequestUtils.getUserAuthParams(user);
        postParams.put("body", body);
        postParams.put("type", "ncr");
        postParams.put("refers", "");

        try {
            Response response = sendRequest(endpointOf(conversation), postParams);

            ChatMessage chatMessage = ((MessageResponseReader) ((StorageContext) storage).getResponseReader()).parseConfirmationRejectedMessage(response.body);
            merge(chatMessage);
            messageId = chatMessage.messageId;
            timestamp = chatMessage.timestamp;
            // Observers hear of the change before the save, so they already see the server id and
            // timestamp.
            setChanged();
            notifyObservers();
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
        // This type reports itself as terminal, the opposite of the accepted confirmation.
        return true;
    }
}
