/*
 * Handles a tap on a review-request message. When a review URL is configured, it marks the app as
 * reviewed and opens the URL through the chat screen. If the request is not yet answered, it
 * records an accepted-review agent action: it disables the request, saves the message, logs an
 * analytics event, notifies sync and runs a ReviewAcceptTask. It reaches the view model through
 * the adapter's listener cast to ConversationAdapter, and through that listener's host cast to
 * FormFragment.
 */
package app.chat.adminmessage;

import android.view.View;

import app.support.analytics.EventType;
import app.chat.message.AgentActionMessage;
import app.chat.message.ReviewRequestMessage;
import app.chat.ChatScreen;
import app.chat.timeline.TimelineView;
import app.conversation.ReviewAcceptTask;
import sdk.core.domain.SyncClient;
import app.issue.sync.ConversationContext;
import app.push.StorageContext;
import app.support.form.ConversationAdapter;
import app.support.form.FormFragment;
import app.dispatch.SyncContext;
import app.util.FileUtils;
import sdk.util.Pair;
import app.helpers.TimeFormatter;

import java.util.HashMap;
import java.util.Map;

public class ReviewRequestClickListener implements View.OnClickListener {

    public final AdminReviewRequestAdapter owner;
    public final ReviewRequestMessage reviewRequest;

    public ReviewRequestClickListener(AdminReviewRequestAdapter owner, ReviewRequestMessage reviewRequest) {
        this.owner = owner;
        this.reviewRequest = reviewRequest;
    }

    @Override
    public void onClick(View view) {
        // Read at tap time, so a listener assigned after this object was built is still used.
        BaseMessageAdapter.MessageListener listener = owner.listener;
        if (listener != null) {
            ReviewRequestMessage reviewRequest = this.reviewRequest;
            ConversationHost host = ((ConversationAdapter) listener).listener;
            if (host != null) {
                TimelineView conversationManager = ((FormFragment) host).viewModel;
                // The URL is trimmed, so a blank value counts as empty. In that case no link opens
                // and the reviewed flag stays unset, but the acceptance below is still recorded.
                String reviewUrl = conversationManager.syncClient.sdkConfig.getString("reviewUrl").trim();
                if (!FileUtils.isEmpty(reviewUrl)) {
                    // The reviewed flag is set before the link opens and only when there is a URL
                    // to open.
                    conversationManager.syncClient.sdkConfig.setAppReviewed(true);
                    ChatScreen chatScreen = conversationManager.listener;
                    if (chatScreen != null) {
                        ((FormFragment) chatScreen).onLinkClicked(reviewUrl, reviewRequest);
                    }
                }
                TimelineView controller = conversationManager;
                ConversationContext conversation = ((FormFragment) host).conversation;
                SyncClient syncClient = controller.syncClient;
                StorageContext storageContext = ((FormFragment) host).storage;
                AgentActionMessage acceptedMessage;
                // An answered request skips recording, so acceptedMessage stays null and no task
                // runs. A repeat tap can therefore only reopen the link.
                if (reviewRequest.answered) {
                    acceptedMessage = null;
                } else {
                    reviewRequest.setActionEnabled(false);
                    // currentTime returns a pair of the formatted creation time and its epoch
                    // value, unboxed here into the two message fields.
                    Pair timestamp = TimeFormatter.currentTime(storageContext);
                    String createdAt = (String) timestamp.first;
                    long epochTime = (Long) timestamp.second;
                    // The new message carries the review request's messageId, which ties the
                    // acceptance to that request.
                    acceptedMessage = new AgentActionMessage("Accepted review request", createdAt, epochTime, "mobile",
                            reviewRequest.messageId, 1);
                    // lastSeen, the sync client and the storage are attached before saving, so the
                    // stored message has its full context.
                    acceptedMessage.lastSeen = reviewRequest.lastSeen;
                    acceptedMessage.accountId = syncClient;
                    acceptedMessage.storage = storageContext;
                    storageContext.getMessageDao().save(acceptedMessage);
                    Map<String, Object> eventData = new HashMap<>();
                    eventData.put("type", "conversation");
                    syncClient.analyticsManager.pushEvent(EventType.REVIEWED_APP, eventData);
                    SyncContext syncContext = syncClient.syncContext;
                    // The sync event is dispatched only when the sync context has a listener.
                    if (syncContext.listener != null) {
                        syncContext.dispatcher.dispatch(new SyncContext.DispatchEvent(syncContext, "User reviewed the app"));
                    }
                }
                if (acceptedMessage != null) {
                    // acceptedMessage is non-null only when a new acceptance was recorded above.
                    // The task is wrapped by the task manager and then executed.
                    syncClient.taskManager.wrap(new ReviewAcceptTask(controller, acceptedMessage, conversation, reviewRequest)).execute();
                }
            }
        }
    }

}
