/*
 * Holds a list of suggested FAQ items shown in a conversation and reports to the server, once,
 * that the suggestion was read. markSuggestionRead stores the publish id on first use and calls
 * sendReadReceipt. sendReadReceipt posts to the suggestion-read endpoint and sets dismissed on
 * success or on a non-retriable status, saving the message each time. The dismissed flag then
 * hides the message through isVisible and stops further receipts. Other failures leave the flag
 * unset, so a later call can try again.
 */
package app.chat.message;

import app.conversation.MessageContext;
import app.issue.sync.ConversationContext;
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
import java.util.List;
import java.util.Map;

public class FaqListMessage extends ContentMessage {
    /**
     * Holds the question, answer and id of one suggested item, none of which can be reassigned.
     */
    public static final class FaqItem {
        public final String question;
        public final String answer;
        public final String id;

        public FaqItem(String question, String answer, String id) {
            this.question = question;
            this.answer = answer;
            this.id = id;
        }
    }

    /**
     * merge replaces this list wholesale, while dismissed and faqPublishId are local state that
     * merge does not touch.
     */
    public List<FaqItem> items;
    public boolean dismissed = false;
    public String faqPublishId = "";

    /**
     * Fixes the type to FAQ_LIST and leaves dismissed false and faqPublishId empty.
     */
    public FaqListMessage(String issueId, String messageId, String title,
                          long timestamp, String chattinUrl, List<FaqItem> items) {

        super(issueId, messageId, title, timestamp, chattinUrl, MessageType.FAQ_LIST);

        this.items = items;
    }

    /**
     * Same as the constructor above, except that the caller picks the message type.
     */
    public FaqListMessage(String issueId, String messageId, String title, long timestamp,
                          String chattinUrl, List<FaqItem> items, MessageType messageType) {
        super(issueId, messageId, title, timestamp, chattinUrl, messageType);

        this.items = items;
    }

    /**
     * Restores a message together with its saved dismissed flag and publish id.
     */
    public FaqListMessage(String issueId, String messageId, String title, long timestamp,
                          String chattinUrl, List<FaqItem> items, boolean dismissed, String faqPublishId) {
        super(issueId, messageId, title, timestamp, chattinUrl, MessageType.FAQ_LIST);

        this.items = items;
        this.dismissed = dismissed;
        this.faqPublishId = faqPublishId;
    }

    @Override
    public void merge(ChatMessage message) {
        super.merge(message);

        if (message instanceof FaqListMessage) {
            this.items = ((FaqListMessage) message).items;
        }
    }

    public boolean isVisible() {
        return !dismissed;
    }

    public void markSuggestionRead(MessageContext conversation, SyncRequest user, String reason, String faqPublishId) {
        // The first publish id sticks: once one is stored, later calls keep it and only send the
        // receipt again.
        if (RequestUtils.isEmpty(this.faqPublishId)) {
            this.faqPublishId = faqPublishId;
            ((StorageContext) storage).getMessageDao().save(this);
        }

        // Once the message is dismissed, the receipt was either accepted or refused for good, so
        // no request is made.
        if (!dismissed) {
            sendReadReceipt(conversation, user);
        }
    }

    /**
     * Posts the read receipt for this message.
     *
     * @param conversation conversation.
     * @param user         user sending the message.
     */
    public void sendReadReceipt(MessageContext conversation, SyncRequest user) {
        // Without a publish id there is nothing to report, so the call returns with no request and
        // no state change.
        if (RequestUtils.isEmpty(faqPublishId)) {

            return;
        }
        Map<String, String> postParams = RequestUtils.getUserAuthParams(user);
        ConversationContext convCtx = (ConversationContext) conversation;
        // Pre-issue conversations are identified by their display name instead of an issue id.
        if (convCtx.isPreissue()) {
            postParams.put("preissue_id", convCtx.displayName);
        } else {
            postParams.put("issue_id", convCtx.issueId);
        }
        postParams.put("message_id", messageId);
        postParams.put("faq_publish_id", faqPublishId);

        RequestContext requestCtx = new RequestContext("/faqs_suggestion_read/",
                accountId, storage);

        ApiCallExecutor apiCaller = new ApiCallExecutor(requestCtx, storage,
                new ResponseParser(),
                "/faqs_suggestion_read/",
                messageId);

        RetryingApiClient client = new RetryingApiClient(apiCaller, storage);

        try {
            Request request = new Request(postParams);
            Response response = client.execute(request, 3);

            // Error handling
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

            // This line is reached only on a 2xx status, and dismissing here stops a second
            // receipt from being sent.
            dismissed = true;
            ((StorageContext) storage).getMessageDao().save(this);
        } catch (CodedException e) {
            // A non-retriable status also dismisses the message, so a receipt the server will
            // never accept is not retried. Any other coded error, such as an unhandled status, is
            // rethrown with dismissed still false, leaving the message visible for a later
            // attempt.
            if (e.errorCode == ErrorCode.NON_RETRIABLE) {
                dismissed = true;
                ((StorageContext) storage).getMessageDao().save(this);
            } else {
                throw e;
            }
        }
    }
}
