package app.chat.message;

import java.util.Map;

import app.conversation.MessageContext;
import app.errors.CodedException;
import app.errors.ErrorCode;
import core.util.RequestUtils;
import sdk.sync.model.SyncRequest;

/**
 * The user's answer to the agent's review request: posted as type "ar", referring to the request.
 */
public class ReviewAcceptedMessage extends SendableMessage {

    public ReviewAcceptedMessage(String body, String createdAt, long epochTime, String origin, String referredMessageId,
                                 int retryState) {
        super(null, null, epochTime, body, false, MessageType.USER_TEXT, retryState);
        this.createdAt = createdAt;
        this.origin = origin;
        this.referredMessageId = referredMessageId;
    }

    @Override
    public void send(SyncRequest user, MessageContext conversation) {
        Map<String, String> postParams = RequestUtils.getUserAuthParams(user);
        postParams.put("body", body);
        postParams.put("type", "ar");
        postParams.put("refers", referredMessageId);
        try {
            sendRequest(endpointOf(conversation), postParams);
        } catch (CodedException e) {
            if (e.errorCode == ErrorCode.INVALID_AUTH_TOKEN || e.errorCode == ErrorCode.AUTH_TOKEN_NOT_PROVIDED) {
                accountId.authHandler.onAuthFailure(user, e.errorCode);
            }
            throw e;
        }
    }
}
