/*
 * Turns each chat message into an integer view type and keeps one renderer per type, along with
 * the footer adapter, the context holder and the loading adapter. getViewType checks redaction
 * first and then tests concrete message classes in a fixed order. The id it returns is the key
 * into adaptersByType. An unmatched message gets -1, for which no adapter is registered.
 */
package app.chat.adminmessage;

import android.content.Context;
import android.util.SparseArray;

import app.chat.message.AttachableMessage;
import app.chat.message.AttachmentMessage;
import app.chat.message.ChatMessage;
import app.chat.message.ConfirmationRejectedMessage;
import app.chat.message.ContentMessage;
import app.chat.message.DateHeader;
import app.chat.message.FaqListMessage;
import app.chat.message.DownloadableMessage;
import app.chat.message.GroupedMessage;
import app.chat.message.OptionInputMessage;
import app.chat.message.ReviewRequestMessage;
import app.chat.message.ScreenshotMessage;
import app.chat.message.ScreenshotRequestMessage;
import app.chat.message.SenderHeader;
import app.chat.message.TextMessage;
import app.chat.message.TimeDivider;

public class MessageAdapterRegistry {

    /**
     * Keyed by MessageViewType ids. SparseArray maps int keys without boxing them.
     */
    public SparseArray<BaseMessageAdapter> adaptersByType = new SparseArray<BaseMessageAdapter>();

    public NewConversationFooterAdapter footerAdapter;
    public ContextHolder contextHolder;
    public LoadingStateAdapter loadingAdapter;

    public MessageAdapterRegistry(Context context) {
        // Each registry builds its own adapter instances. ADMIN_TEXT_MESSAGE and
        // REQUEST_FOR_REOPEN use separate instances of the same adapter class.
        adaptersByType.put(MessageViewType.ADMIN_TEXT_MESSAGE.id, new AdminTextMessageAdapter(context));
        adaptersByType.put(MessageViewType.USER_TEXT_MESSAGE.id, new UserTextMessageAdapter(context));
        adaptersByType.put(MessageViewType.USER_SCREENSHOT_ATTACHMENT.id, new UserScreenshotAdapter(context));
        adaptersByType.put(MessageViewType.ADMIN_ATTACHMENT_IMAGE.id, new AdminImageAttachmentAdapter(context));
        adaptersByType.put(MessageViewType.ADMIN_ATTACHMENT_GENERIC.id, new AdminGenericAttachmentAdapter(context));
        adaptersByType.put(MessageViewType.REQUESTED_APP_REVIEW.id, new AdminReviewRequestAdapter(context));
        adaptersByType.put(MessageViewType.CONFIRMATION_REJECTED.id, new AdminTextAdapter(context));
        adaptersByType.put(MessageViewType.ADMIN_REQUEST_ATTACHMENT.id, new ScreenshotRequestAdapter(context));
        adaptersByType.put(MessageViewType.REQUEST_FOR_REOPEN.id, new AdminTextMessageAdapter(context));
        adaptersByType.put(MessageViewType.ADMIN_SUGGESTIONS_LIST.id, new AdminSuggestionsAdapter(context));
        adaptersByType.put(MessageViewType.USER_SELECTABLE_OPTION.id, new UserOptionAdapter(context));

        adaptersByType.put(MessageViewType.SYSTEM_DATE.id, new SystemDateAdapter(context));
        adaptersByType.put(MessageViewType.SYSTEM_DIVIDER.id, new SystemDividerAdapter(context));
        adaptersByType.put(MessageViewType.SYSTEM_PUBLISH_ID.id, new SystemPublishIdAdapter(context));
        adaptersByType.put(MessageViewType.ADMIN_REDACTED_MESSAGE.id, new AdminRedactedAdapter(context));
        adaptersByType.put(MessageViewType.USER_REDACTED_MESSAGE.id, new UserRedactedAdapter(context));
        adaptersByType.put(MessageViewType.SYSTEM_CONVERSATION_REDACTED_MESSAGE.id, new SystemRedactedAdapter(context));

        // These three are not keyed by view type and are reached through their own fields.
        footerAdapter = new NewConversationFooterAdapter(context);
        contextHolder = new ContextHolder(context);
        loadingAdapter = new LoadingStateAdapter(context);
    }

    public int getViewType(ChatMessage message) {
        // Redaction wins over every class check, so a redacted message of any kind shows as
        // redacted on the admin or user side according to its admin flag.
        if (message.redacted) {
            if (message.admin) {
                return MessageViewType.ADMIN_REDACTED_MESSAGE.id;
            } else {
                return MessageViewType.USER_REDACTED_MESSAGE.id;
            }
        }
        // Order matters. A message that is an instance of more than one listed type gets the id of
        // the earliest matching check.
        if (message instanceof FaqListMessage) {
            return MessageViewType.ADMIN_SUGGESTIONS_LIST.id;
        }
        if (message instanceof OptionInputMessage) {
            return MessageViewType.USER_SELECTABLE_OPTION.id;
        }
        if (message instanceof ContentMessage){
            return MessageViewType.ADMIN_TEXT_MESSAGE.id;
        }
        if (message instanceof TextMessage) {
            return MessageViewType.USER_TEXT_MESSAGE.id;
        }
        if (message instanceof ScreenshotMessage) {
            return MessageViewType.USER_SCREENSHOT_ATTACHMENT.id;
        }
        if (message instanceof AttachableMessage) {
            return MessageViewType.ADMIN_ATTACHMENT_IMAGE.id;
        }
        if (message instanceof DownloadableMessage) {
            return MessageViewType.ADMIN_ATTACHMENT_GENERIC.id;
        }
        if (message instanceof ReviewRequestMessage) {
            return MessageViewType.REQUESTED_APP_REVIEW.id;
        }
        if (message instanceof ConfirmationRejectedMessage) {
            return MessageViewType.CONFIRMATION_REJECTED.id;
        }
        if (message instanceof ScreenshotRequestMessage) {
            return MessageViewType.ADMIN_REQUEST_ATTACHMENT.id;
        }
        // AttachmentMessage maps to REQUEST_FOR_REOPEN, which the registry renders with an
        // AdminTextMessageAdapter.
        if (message instanceof AttachmentMessage) {
            return MessageViewType.REQUEST_FOR_REOPEN.id;
        }
        if (message instanceof TimeDivider) {
            return MessageViewType.SYSTEM_DATE.id;
        }
        if (message instanceof DateHeader) {
            return MessageViewType.SYSTEM_DIVIDER.id;
        }
        if (message instanceof SenderHeader) {
            return MessageViewType.SYSTEM_PUBLISH_ID.id;
        }
        if(message instanceof GroupedMessage){
            return MessageViewType.SYSTEM_CONVERSATION_REDACTED_MESSAGE.id;
        }
        // -1 is not a key in adaptersByType, so looking it up in the SparseArray returns null.
        return -1;
    }

}
