/*
 * Base class for outgoing chat messages that are posted over the retrying API client and keep
 * their last failure in a stored retry state. Subclasses build their parameters and call
 * sendRequest. sendRequest turns the HTTP reply into either the response or a CodedException with
 * a specific error code. Every failure updates retryState, saves the message if the value changed
 * and then rethrows, so the stored state already reflects the error when callers handle it.
 */
package app.chat.message;

import app.conversation.MessageContext;
import app.errors.CodedException;
import app.errors.ErrorCode;
import app.net.api.ApiCallExecutor;
import app.net.api.RequestContext;
import app.net.api.RetryingApiClient;
import app.net.api.StatusCodes;
import app.net.parse.ResponseParser;
import app.push.StorageContext;
import app.push.net.Request;
import app.push.net.Response;
import sdk.sync.model.SyncRequest;
import core.util.RequestUtils;
import java.util.Map;

public abstract class SendableMessage extends ChatMessage {
    /**
     * This stored failure marker is set by sendRequest, and merge copies it from the incoming
     * message.
     */
    public int retryState;

    public SendableMessage(String issueId, String messageId, long timestamp, String body, boolean include, MessageType type, int retryState) {
        super(issueId, messageId, timestamp, body, include, type);
        this.retryState = retryState;
    }

    @Override
    public void merge(ChatMessage message) {
        super.merge(message);

        if (message instanceof SendableMessage) {
            this.retryState = ((SendableMessage) message).retryState;
        }
    }

    /**
     * Returns the response only for a 2xx status; every other outcome throws.
     */
    public Response sendRequest(String endpoint, Map<String, String> postParams) {
        RequestContext requestCtx = new RequestContext(endpoint, accountId, storage);

        ApiCallExecutor apiCaller = new ApiCallExecutor(requestCtx, storage,
                new ResponseParser(), endpoint, String.valueOf(requestCode));

        RetryingApiClient client = new RetryingApiClient(apiCaller, storage);

        try {
            Request request = new Request(postParams);
            Response response = client.execute(request, 3);

            // A 400 whose body names an auth token problem, compared without regard to case,
            // becomes an auth error code. A 400 with any other body falls through to the general
            // checks below.
            if (response.statusCode == StatusCodes.BAD_REQUEST &&
                    !RequestUtils.isEmpty(response.body)) {
                if ("missing user auth token".equalsIgnoreCase(response.body)) {
                    ErrorCode errorCode = ErrorCode.AUTH_TOKEN_NOT_PROVIDED;
                    errorCode.statusCode = StatusCodes.MISSING_AUTH_TOKEN_STATUS;
                    throw CodedException.wrap(null, errorCode);
                } else if ("invalid user auth token".equalsIgnoreCase(response.body)) {
                    ErrorCode errorCode = ErrorCode.INVALID_AUTH_TOKEN;
                    errorCode.statusCode = StatusCodes.INVALID_AUTH_TOKEN_STATUS;
                    throw CodedException.wrap(null, errorCode);
                }
            }

            // These specific checks run before the non-retriable set lookup, so a precondition
            // failure and a 410 get their own codes instead of the generic one.
            if (response.statusCode == StatusCodes.PRECONDITION_FAILED) {
                throw CodedException.wrap(null, ErrorCode.USER_PRE_CONDITION_FAILED);
            } else if (response.statusCode == 410) {
                throw CodedException.wrap(null, ErrorCode.CONVERSATION_ARCHIVED);
            }

            if (StatusCodes.NON_RETRIABLE_STATUSES.contains(response.statusCode)) {
                // Non-retriable status code.
                ErrorCode errorCode = ErrorCode.NON_RETRIABLE;
                errorCode.statusCode = response.statusCode;
                throw CodedException.wrap(null, errorCode);
            } else if (response.statusCode >= 200 && response.statusCode < 300) {
                // Request posted successfully!
            } else {
                ErrorCode errorCode = ErrorCode.UNHANDLED_STATUS_CODE;
                errorCode.statusCode = response.statusCode;
                throw CodedException.wrap(null, errorCode);
            }
            return response;
        } catch (CodedException e) {
            // 3 marks a non-retriable failure, 1 a retriable one
            if (e.errorCode == ErrorCode.NON_RETRIABLE || e.errorCode == ErrorCode.USER_PRE_CONDITION_FAILED) {
                // The message is saved only when the value changes, so repeated failures of the
                // same kind write nothing. For example, a 400 with the body "invalid user auth
                // token" gives INVALID_AUTH_TOKEN, which lands in the retriable branch and sets
                // retryState to 1. A 410 does the same.
                if (retryState != 3) {
                    retryState = 3;
                    ((StorageContext) storage).getMessageDao().save(this);
                }
            } else {
                if (retryState != 1) {
                    retryState = 1;
                    ((StorageContext) storage).getMessageDao().save(this);
                }
            }
            throw e;
        }
    }

    public abstract void send(SyncRequest user, MessageContext conversation);
}
