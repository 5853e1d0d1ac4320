package app.chat.adminmessage;

import android.view.View;

import app.analytics.EventType;
import app.chat.message.ReviewAcceptedMessage;
import app.chat.message.ReviewRequestMessage;
import app.conversation.ChatScreen;
import app.conversation.ConversationController;
import app.conversation.ConversationManager;
import app.conversation.ReviewAcceptTask;
import app.domain.SyncClient;
import app.issue.sync.ConversationContext;
import app.push.AndroidStorageContext;
import app.push.StorageContext;
import app.support.form.ConversationAdapter;
import app.support.form.FormFragment;
import app.support.form.ViewUpdater;
import app.sync.SyncContext;
import app.util.FileUtils;
import app.util.Pair2;
import app.util.TimeFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles taps on a review request: opens the review URL if one is configured and records a
 * one-time accepted reply.
 */
public class ReviewRequestClickListener implements View.OnClickListener {

    public final AdminReviewRequestAdapter owner;
    public final ReviewRequestMessage reviewRequest;

    public ReviewRequestClickListener(AdminReviewRequestAdapter owner, ReviewRequestMessage reviewRequest) {
        this.owner = owner;
        this.reviewRequest = reviewRequest;
    }

    @Override
    public void onClick(View view) {
        BaseMessageAdapter.MessageListener listener = owner.listener;
        if (listener != null) {
            ReviewRequestMessage reviewRequest = this.reviewRequest;
            ConversationHost host = ((ConversationAdapter) listener).conversationHost;
            if (host != null) {
                ConversationManager conversationManager = ((FormFragment) host).conversationManager;
                // Surrounding whitespace is trimmed so a blank setting counts as empty and opens
                // nothing.
                String reviewUrl = conversationManager.config.getString("reviewUrl").trim();
                if (!FileUtils.isEmpty(reviewUrl)) {
                    // The app is marked reviewed before the URL opens, even when no chat screen is
                    // attached to open it.
                    conversationManager.config.setAppReviewed(true);
                    ChatScreen chatScreen = conversationManager.chatScreen;
                    if (chatScreen != null) {
                        ((ViewUpdater) chatScreen).openExternalUrl(reviewUrl);
                    }
                }
                ConversationController controller = conversationManager.conversationController;
                ConversationContext conversation = conversationManager.conversationProvider.getActiveConversation();
                SyncClient syncClient = controller.syncClient;
                StorageContext storageContext = controller.storageContext;
                ReviewAcceptedMessage acceptedMessage;
                // An answered request produces no new message, so repeat taps only reopen the URL.
                if (reviewRequest.isAnswered) {
                    acceptedMessage = null;
                } else {
                    // The accept button is disabled before the reply is stored.
                    reviewRequest.setAcceptButtonClickable(false);
                    Pair2 timestamp = TimeFormatter.getCurrentTimestamp(storageContext);
                    String createdAt = (String) timestamp.first;
                    long epochTime = (Long) timestamp.second;
                    // Sent with the request's server id and the current timestamp from the storage
                    // context.
                    acceptedMessage = new ReviewAcceptedMessage("Accepted review request", createdAt, epochTime, "mobile",
                            reviewRequest.serverId, 1);
                    acceptedMessage.conversationLocalId = reviewRequest.conversationLocalId;
                    acceptedMessage.syncClient = syncClient;
                    acceptedMessage.storageContext = storageContext;
                    ((AndroidStorageContext) storageContext).getConversationDao().insertOrUpdateMessage(acceptedMessage);
                    Map<String, Object> eventData = new HashMap<>();
                    eventData.put("type", "conversation");
                    syncClient.analyticsManager.pushEvent(EventType.REVIEWED_APP, eventData);
                    SyncContext syncContext = syncClient.syncContext;
                    // The dispatch event is submitted only when a sync listener is registered.
                    if (syncContext.listener != null) {
                        syncContext.dispatcher.submit(new SyncContext.DispatchEvent(syncContext, "User reviewed the app"));
                    }
                }
                if (acceptedMessage != null) {
                    controller.executeAsync(new ReviewAcceptTask(controller, acceptedMessage, conversation, reviewRequest));
                }
            }
        }
    }

}
