/*
 * Holds the shared state and logic behind a conversation screen: the view, the sync collaborators,
 * a loading flag and a ConversationManager that processes messages. Subclasses store the
 * conversations and expose them through the abstract methods. The base methods build list rows and
 * details from getConversations() and getCurrentConversation(). Fetched conversations pass through
 * handleFetchedConversations, which stamps, processes and merges them before handing them to the
 * view. Status changes pass through updateConversationStatus, which drives the view's input,
 * system messages and resolution state. Each use of a non-null view casts it to
 * HistoryTimelineView, so a view of any other type would throw ClassCastException.
 */
package app.conversation;

import android.text.TextUtils;
import app.helpers.FeatureFlags;
import sdk.chat.NetworkUtils;
import app.chat.message.AttachableCallback;
import app.chat.message.AttachableMessage;
import app.chat.message.ChatMessage;
import app.chat.message.DownloadCallback;
import app.chat.message.DownloadableMessage;
import app.chat.message.ExpandableMessage;
import app.chat.message.SyncStatus;
import app.chat.message.SystemMessageType;
import app.issue.sync.ConversationContext;
import app.loader.SyncTask;
import app.model.MessageStatus;
import app.chat.timeline.TimelineListener;
import logging.Access;
import logging.Setting;
import sdk.core.domain.SyncClient;
import app.helpers.ReplyRequest;
import sdk.core.platform.SettingsHolder;
import app.push.StorageContext;
import com.google.android.gms.common.util.CollectionUtils;
import sdk.sync.model.SyncRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseConversationController implements Metadata, ControllerListener.Listener, SyncTask.Callback {
    /**
     * Stays null until setController is called, and shouldRefresh and notifyControllerIfNeeded
     * both check for null before using it.
     */
    public ControllerListener controllerListener;
    /**
     * Checked for null before use in every method here, and a non-null value is cast to
     * HistoryTimelineView wherever its members are needed.
     */
    public TimelineListener view;
    /**
     * handleFetchedConversations clears this flag on both its empty and non-empty paths.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    public StorageContext config;
    public SyncClient dependencies;
    public SyncRequest settings;
    public SyncTask dataSource;
    /**
     * Its isEnabled() result gates both shouldRefresh and notifyControllerIfNeeded.
     */
    public FeatureFlags networkMonitor;
    public ConversationManager eventListener;

    public BaseConversationController(StorageContext config, SyncClient dependencies, SyncRequest settings, SyncTask dataSource, ConversationManager eventListener) {
        this.config = config;
        this.dependencies = dependencies;
        this.settings = settings;
        this.dataSource = dataSource;
        // The dependencies argument must be non-null, because featureFlags is read from it here.
        this.networkMonitor = dependencies.featureFlags;
        this.eventListener = eventListener;
    }

    /**
     * shouldRefresh can only return true once a listener has been set here.
     */
    public void setController(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    /**
     * publicId takes precedence, and displayName is consulted only when TextUtils.isEmpty(publicId) is true. The
     * result is false for a null argument, when there is no current conversation, or when both TextUtils.isEmpty
     * checks are true.
     */
    public boolean matchesConversation(ConversationContext conversation) {
        if(conversation == null) {
            return false;
        }
        ConversationContext currentConversation = getCurrentConversation();
        if(currentConversation == null) {
            return false;
        }
        // Only the current conversation's fields are tested for emptiness, so a null publicId on
        // the argument reaches equals and yields false.
        if(!TextUtils.isEmpty(currentConversation.publicId)) {
            return currentConversation.publicId.equals(conversation.publicId);
        }

        if(!TextUtils.isEmpty(currentConversation.displayName)) {
            return currentConversation.displayName.equals(conversation.displayName);
        }

        return false;
    }

    /**
     * Position is the list index, so for three conversations the rows get positions 0, 1 and 2 in
     * getConversations() order. The id comes from lastSeen, and region is passed as the label. A
     * new empty list is returned when CollectionUtils.isEmpty(conversations) holds.
     */
    public List<Conversation> getConversationItems() {
        List<ConversationContext> conversations = getConversations();
        List<Conversation> result = new ArrayList<>();
        if(CollectionUtils.isEmpty(conversations)) {
            return result;
        }

        int len = conversations.size();
        for(int i = 0; i < len; i++) {
            ConversationContext conversation = conversations.get(i);
            // The arguments map lastSeen to id, createdAt to lastUpdated, platform to publicId,
            // isPreissue() to read, resolution to status and awaitingResolution to archived.
            Conversation transferObject = new Conversation(conversation.lastSeen, i, conversation.region, conversation.createdAt, conversation.platform, conversation.isPreissue(), conversation.resolution, conversation.awaitingResolution);
            result.add(transferObject);
        }

        return result;
    }

    public boolean shouldRefresh() {
        // All three conditions must hold: a listener is attached, its loaded flag is set and the
        // feature flag is enabled.
        return controllerListener != null && controllerListener.loaded && networkMonitor.isEnabled();
    }

    public boolean isStarted() {
        return view != null && ((HistoryTimelineView) view).started;
    }

    public void notifyControllerIfNeeded() {
        ConversationContext current = getCurrentConversation();
        // When a listener is attached, getCurrentConversation() must not return null, because
        // isPreissue() is called on it. Pre-issue conversations and a disabled flag suppress the
        // notification.
        if(controllerListener != null && !current.isPreissue() && networkMonitor.isEnabled()) {
            controllerListener.onConversationReady(this, current.publicId);
        }
    }

    /**
     * The title starts as region and is replaced by the first message's displayName unless
     * CollectionUtils.isEmpty(messages) holds. Null input returns null.
     */
    public ConversationDetails buildDetails(ConversationContext conversation) {
        if(conversation == null) {
            return null;
        }

        String title = conversation.region;
        if(!CollectionUtils.isEmpty(conversation.messages)) {
            title = conversation.messages.get(0).displayName;
        }
        return new ConversationDetails(conversation.region, title);
    }

    public void handleAttachmentDownload(ExpandableMessage messageId) {
        // The switch uses the message type's ordinal, and any ordinal not listed falls through
        // without doing anything.
        switch (messageId.messageType.ordinal()) {
            /**
             * Downloadable attachments
             */
            case 10: {
                DownloadableMessage message = (DownloadableMessage) messageId;
                boolean alreadyDownloaded = message.downloadStatus == DownloadableMessage.DownloadStatus.DOWNLOADED;

                // The field is read once into a local, so the null check and the later call see
                // the same view.
                TimelineListener<ChatMessage> view = this.view;

                if (alreadyDownloaded) {
                    if (view != null) {
                        ((HistoryTimelineView) view).showDownloadedImage(message.getFilePath(), message.url);
                    }
                } else {
                    // Only the not-started state begins a download, so a message that is already
                    // DOWNLOADING is left alone and a repeated tap starts no second download.
                    if (message.downloadStatus == DownloadableMessage.DownloadStatus.DOWNLOAD_NOT_STARTED) {
                        // The status is set before startDownload, so a call that re-enters during
                        // the download sees DOWNLOADING and skips.
                        message.setDownloadStatus(DownloadableMessage.DownloadStatus.DOWNLOADING);

                        // Requests the file at EXTERNAL_ONLY access, and DownloadCallback is given
                        // the message so it can report on it.
                        Setting original = new Setting(message.fileName, message.mimeType, message.url, message.localPath);
                        ((SettingsHolder) message.settings).getAccess().startDownload(original, Access.Level.EXTERNAL_ONLY, new ReplyRequest(message.lastSeen, message.settings, message.fileName), new DownloadCallback(message));
                    }
                }

                break;
            }
            /**
             * Images
             */
            case 11: {
                AttachableMessage message = (AttachableMessage) messageId;
                // Unlike the attachment case, both thumbnail states also lead to a full image
                // download, while IMAGE_DOWNLOADING is ignored.
                boolean alreadyDownloaded = message.downloadState == AttachableMessage.DownloadState.IMAGE_DOWNLOADED;
                TimelineListener<ChatMessage> view = this.view;

                if (alreadyDownloaded) {
                    if (view != null) {
                        ((HistoryTimelineView) view).showDownloadedImage(message.getFilePath(), message.url);
                    }
                } else if (message.downloadState == AttachableMessage.DownloadState.DOWNLOAD_NOT_STARTED
                        || message.downloadState == AttachableMessage.DownloadState.THUMBNAIL_DOWNLOADING
                        || message.downloadState == AttachableMessage.DownloadState.THUMBNAIL_DOWNLOADED) {
                    // The state is moved to IMAGE_DOWNLOADING before the request, for the same
                    // reason as the attachment case.
                    message.setDownloadState(AttachableMessage.DownloadState.IMAGE_DOWNLOADING);

                    Setting original = new Setting(message.fileName, message.mimeType, message.url, message.localPath);
                    ((SettingsHolder) message.settings).getAccess().startDownload(original, Access.Level.EXTERNAL_ONLY, new ReplyRequest(message.lastSeen, message.settings, message.fileName), new AttachableCallback(message));
                }
            }
        }
    }

    public void updateConversationStatus(MessageStatus status) {
        if(this.view == null) {
            return;
        }

        HistoryTimelineView view = (HistoryTimelineView) this.view;
        // A pre-issue conversation reacts to only two status ordinals, yet it calls
        // notifyDataChanged for every status and returns before any of the input handling below.
        if (view.conversationController.getCurrentConversation().isPreissue()) {
            switch (status.ordinal()) {
                case 5:
                    view.canScroll = false;
                    view.resetChat();
                    view.showRejection();
                    view.refreshUi();
                    break;
                case 8:
                    view.canScroll = false;
                    view.showSystemMessage(SystemMessageType.START_NEW_CONVERSATION);
                    view.refreshUi();
                    break;
            }
            view.notifyDataChanged();
            return;
        }

        NetworkUtils.log("Helpshift_ConvsatnlVM", "Changing conversation status to: " + status, null, null);

        // These defaults hold for any branch that does not override them. For example, REJECTED
        // keeps updateResolution true and textInputState -1, and sets both hideEditText and
        // isAwaitingResolution to true.
        boolean hideEditText = false;
        boolean updateResolution = true;
        int textInputState = -1;
        boolean isAwaitingResolution = false;

        ConversationContext conversation = view.conversationController.getCurrentConversation();
        // This check comes first, so any status that isTerminalStatus accepts is handled here
        // before the specific branches. It leaves input enabled and sets textInputState to 2.
        if (NetworkUtils.isTerminalStatus(status)) {
            hideEditText = false;
            updateResolution = true;
            view.resetResolution();
            textInputState = 2;
            isAwaitingResolution = false;
        } else {
            if (status == MessageStatus.RESOLUTION_REQUESTED) {
                // When the empty state is showing, the progress bar, message list, scrolling and
                // system message are restored first, so the resolution prompt appears over real
                // content.
                if (view.emptyState.isShowing()) {
                    view.progressBar.setVisible(false);
                    view.refreshMessages();
                    view.scrollHelper.setScrollEnabled(true);
                    view.messageView.setSystemMessage(SystemMessageType.NONE);
                }
                if (!view.composer.enabled) {
                    view.scrollToBottom();
                }
                hideEditText = true;
                // Setting this to false skips the refreshUi call below for this status only.
                updateResolution = false;
                textInputState = -1;
                isAwaitingResolution = false;
            } else {
                if (status == MessageStatus.REJECTED) {
                    hideEditText = true;
                    isAwaitingResolution = true;
                    view.showRejection();
                } else if (status == MessageStatus.RESOLUTION_ACCEPTED) {
                    hideEditText = true;
                    view.inputField.setText("");

                    if (view.resolutionPolicy.isCsatEnabled(conversation)) {
                        view.showSystemMessage(SystemMessageType.CSAT_RATING);
                    } else {
                        view.showSystemMessage(SystemMessageType.START_NEW_CONVERSATION);
                    }

                } else if (status == MessageStatus.RESOLUTION_REJECTED) {
                    // Besides disabling the field, this branch marks the conversation resolved
                    // with true and sets textInputState to 2.
                    view.inputField.setEnabled(false);
                    view.resetResolution();
                    view.resolutionPolicy.markResolved(conversation, true);

                    hideEditText = true;
                    textInputState = 2;
                } else {
                    // Every remaining status disables input. ARCHIVED and AUTHOR_MISMATCH also
                    // show their matching system message.
                    hideEditText = true;
                    if (status == MessageStatus.ARCHIVED) {
                        view.showSystemMessage(SystemMessageType.ARCHIVAL_MESSAGE);
                    } else if (status == MessageStatus.AUTHOR_MISMATCH) {
                        view.showSystemMessage(SystemMessageType.AUTHOR_MISMATCH);
                    }
                }
            }
        }

        if (updateResolution) {
            view.refreshUi();
        }
        if (hideEditText) {
            view.setInputEnabled(false);
        }

        // Every non-pre-issue path writes both values, which replaces whatever state the view held
        // before.
        view.inputField.status = textInputState;
        view.awaitingResolution = isAwaitingResolution;
        // In bot mode the typing indicator is hidden whatever the status.
        if (view.isBotMode) {
            view.typingIndicator.setVisible(false);
        }

    }

    public void handleFetchedConversations(List<ConversationContext> conversations, boolean hasMore) {
        if (view != null) {
            ((HistoryTimelineView) view).syncIndicator.setStatus(SyncStatus.NONE);
        }

        // A null or empty result still reaches the view as an empty list with hasMore, so the view
        // can show its end state.
        if (CollectionUtils.isEmpty(conversations)) {
            loading.set(false);
            if(view != null) {
                ((HistoryTimelineView) view).showConversations(new ArrayList<ConversationContext>(), hasMore);
            }
            return;
        }

        final List<ConversationContext> fetched = new ArrayList<>();

        for(ConversationContext item: conversations) {
            // Each item is stamped with settings.localId before processing, the same stamp load()
            // gives to stored conversations.
            item.syncTime = settings.localId;
            // Resolution is requested only for an item that matches the current conversation, and
            // getCurrentConversation() is called here only when that match holds.
            boolean shouldAskResolution = matchesConversation(item) && eventListener.isMessageCreationAllowed(getCurrentConversation());
            eventListener.processMessages(item, item.messages, shouldAskResolution);
            fetched.add(item);
        }

        // The controller's own store is merged before the view receives the fetched list, and
        // loading stays set until the view has been updated.
        mergeConversations(fetched);

        if(view != null) {
            ((HistoryTimelineView) view).showConversations(fetched, hasMore);
        }

        loading.set(false);
    }

    //-- Abstract Methods -- //
    public abstract ConversationContext getCurrentConversation();

    public abstract void setView(TimelineListener<ChatMessage> view);

    public abstract ConversationMode getMode();

    public abstract void mergeConversations(List<ConversationContext> conversations);

    public abstract List<ConversationContext> getConversations();

    public abstract ConversationDetails getDetails();

    public abstract void addConversation(ConversationContext item);

    public abstract void load();

    public abstract void updateReadState();

    public abstract boolean canLoadMore();

    /**
     * Each subclass returns one fixed value from getMode().
     */
    public enum ConversationMode {
        HISTORY,
        SINGLE
    }
}
