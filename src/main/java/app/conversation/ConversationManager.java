/*
 * Keeps a support conversation's messages and status in step across local storage, the in-memory
 * message list and the server. Server snapshots come in through updateIssueFromServer or
 * updatePreIssueFromServer, which copy fields and hand the server messages to mergeMessages; that
 * method matches them to stored messages, merges them and appends the rest. User actions such as
 * text, screenshots, option picks, resolution answers and CSAT ratings are saved first, added to
 * the visible list and then sent. Some are sent at once on the caller's thread; others go through
 * enqueueTask to the task manager. Status changes go through changeStatus, which runs
 * onConversationResolved, persists the conversation and informs any attached controller.
 */
package app.conversation;

import android.text.TextUtils;
import app.chat.message.AdminOptionMessage;
import app.chat.message.AgentActionMessage;
import app.chat.message.AgentRequestMessage;
import app.chat.message.AttachableMessage;
import app.chat.message.AttachmentMessage;
import app.chat.message.BotControlMessage;
import app.chat.message.BotInputMessage;
import app.chat.message.BotUnsupportedMessage;
import app.chat.message.ChatMessage;
import app.chat.message.ConfirmationAcceptedMessage;
import app.chat.message.ConfirmationRejectedMessage;
import app.chat.message.ExpandableMessage;
import app.chat.message.FaqListMessage;
import app.chat.message.FormMessage;
import app.chat.message.ListResponseMessage;
import app.chat.message.MessageSyncCallback;
import app.chat.message.MessageType;
import app.chat.message.OptionInputMessage;
import app.chat.message.OptionSelectionMessage;
import app.chat.message.ScreenshotMessage;
import app.chat.message.ScreenshotRequestMessage;
import app.chat.message.SendStatus;
import app.chat.message.TextMessage;
import app.issue.model.ItemGroup;
import app.issue.sync.ConversationContext;
import app.model.MessageStatus;
import app.model.Snapshot;
import app.push.AttachmentDownloaderImpl;
import app.push.CallbackState;
import lib.support.platform.storage.ConversationStorage;
import sdk.core.platform.SettingsHolder;
import app.push.StorageContext;
import sdk.sync.model.SyncRequest;
import app.dispatch.DispatchEvent;
import app.dispatch.DispatchRunnable;
import app.dispatch.DispatchStatus;
import app.dispatch.SyncContext;
import app.logging.AttachmentDownloader;
import logging.Setting;
import app.errors.CodedException;
import app.errors.ErrorCode;
import app.errors.ErrorEvents;
import app.helpers.FileUtils;
import app.helpers.TimeFormatter;
import sdk.chat.NetworkUtils;
import sdk.chat.csat.CsatState;
import app.helpers.FeatureFlags;
import app.support.analytics.EventType;
import sdk.util.Pair;
import sdk.core.domain.SyncClient;
import app.common.task.Task;
import app.net.parse.ResponseParser;
import app.helpers.ReplyRequest;
import sdk.core.domain.network.ReadMarkRequest;
import app.net.api.ApiCallExecutor;
import sdk.core.domain.network.RequestRunner;
import app.net.api.StatusCodes;
import app.net.api.RequestContext;
import app.helpers.ReadRequest;
import sdk.core.domain.network.RetryingApiClient;
import app.push.net.Request;
import app.push.net.Response;
import app.push.PushNotificationStore;
import com.google.android.gms.common.util.CollectionUtils;
import core.util.RequestUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every method takes the ConversationContext to act on as a parameter, so one manager serves any
 * conversation of the account whose storage and clients it holds.
 */
public class ConversationManager {

    /**
     * Used both as a StorageContext and, by casting, as a SettingsHolder that supplies storage,
     * the attachment downloader, the callback state and the push notification store, so the object
     * passed in must implement both.
     */
    public StorageContext platform;
    /**
     * Supplies the task manager, analytics, error reporter, auth handler, sync context and feature
     * flags used throughout.
     */
    public SyncClient sdk;
    /**
     * Passed to every message send and used to build the user auth parameters for direct requests;
     * its localId keys the push thumbnail.
     */
    public SyncRequest domain;
    /**
     * Obtained from the platform at construction and shared by every read and write in this class.
     */
    public ConversationStorage storage;
    public FeatureFlags features;

    /**
     * The first argument is cast to SettingsHolder here, so a platform that is not one fails with
     * a ClassCastException during construction.
     */
    public ConversationManager(StorageContext skipClickListener, SyncClient syncClient, SyncRequest syncRequest) {
        this.platform = skipClickListener;
        this.sdk = syncClient;
        this.domain = syncRequest;

        this.storage = ((SettingsHolder) skipClickListener).getConversationStorage();
        this.features = syncClient.featureFlags;
    }

    /**
     * The message is created in SENDING state and stored with the conversation's local id, but
     * nothing here sends it; a caller must send it later, for example through attachMessage.
     */
    public void addInitialMessage(final ConversationContext data, String message) {
        NetworkUtils.logDebug("Helpshift_ConvManager", "Adding first user message to DB and UI.", null, null);

        // The pair holds the current time as a string and as a number; only the number is passed
        // to the message here.
        Pair<String, Long> createdAtPair = TimeFormatter.currentTime(platform);

        TextMessage mediaMessage = new TextMessage(null, null, createdAtPair.second, message);
        mediaMessage.accountId = this.sdk;
        mediaMessage.storage = this.platform;
        mediaMessage.lastSeen = data.lastSeen;
        mediaMessage.setState(SendStatus.SENDING);

        storage.saveMessage(mediaMessage);
        applyMessageVisibility(data, mediaMessage);
    }

    /**
     * Sets the message's action flag and, for a screenshot, starts a download of its attachment
     * into internal storage when the message is SENT but the local file cannot be read. Any other
     * message type returns right after the flag is set.
     */
    public void uploadScreenshotIfSent(ChatMessage message, boolean isConversationStarted) {
        applyMessageFlag(message, isConversationStarted);

        if (!(message instanceof ScreenshotMessage)) {
            return;
        }

        final ScreenshotMessage screenshotMessage = (ScreenshotMessage) message;
        final StorageContext skipClickListener = platform;

        // fetch the file again when a sent screenshot is no longer readable locally
        if (screenshotMessage.state == SendStatus.SENT &&
            !FileUtils.canReadFile(screenshotMessage.getFilePath())) {
            // The download request is built from the server URL, name, content type and size held
            // on the message; MessageSyncCallback receives the result for this message.
            Setting requestParams = new Setting(screenshotMessage.attachmentUrl,
                screenshotMessage.fileName, screenshotMessage.contentType, screenshotMessage.size);
            SettingsHolder settingsHolder = (SettingsHolder) skipClickListener;
            AttachmentDownloader downloader = settingsHolder.getAttachmentDownloader();
            ((AttachmentDownloaderImpl) downloader).download(requestParams,
                AttachmentDownloader.StorageScope.INTERNAL_ONLY,
                new ReplyRequest(screenshotMessage.accountId, settingsHolder, screenshotMessage.attachmentUrl),
                new MessageSyncCallback(screenshotMessage, settingsHolder));
        }
    }

    /**
     * Tracks attachment prompts that still await an answer. An unhandled AttachmentMessage is
     * stored in attachmentsByKey under its server id. A later AgentRequestMessage whose
     * referredMessageId matches that key removes the entry, marks the attachment handled and saves
     * it. A request that refers to an unknown id changes nothing.
     */
    public void handlePendingMessage(final ConversationContext data, final ChatMessage message) {
        if (message instanceof AttachmentMessage) {
            final AttachmentMessage attachmentMessage = (AttachmentMessage) message;
            if (!attachmentMessage.handled) {
                data.attachmentsByKey.put(message.messageId, attachmentMessage);
            }
        } else if (message instanceof AgentRequestMessage) {
            String refersId = ((AgentRequestMessage) message).referredMessageId;
            if (data.attachmentsByKey.containsKey(refersId)) {
                AttachmentMessage attachmentMessage = data.attachmentsByKey.remove(refersId);
                attachmentMessage.accountId = sdk;
                attachmentMessage.storage = platform;
                attachmentMessage.issueType = data.phase;
                attachmentMessage.setHandled(true);
                storage.saveMessage(attachmentMessage);
            }
        }
    }

    /**
     * A pre-issue is addressed by displayName and an issue by publicId; for example, an issue with
     * publicId 42 gives "/issues/42/messages/". The same URL also keys the idempotency map read in
     * mergeMessages and cleaned in clearCallbackBatch.
     */
    public final String getMessagesUrl(ConversationContext data) {
        String url;
        if (data.isPreissue()) {
            url = "/preissues/" + data.displayName + "/messages/";
        } else {
            url = "/issues/" + data.publicId + "/messages/";
        }
        return url;
    }

    /**
     * Only the action flag is set here; unlike uploadScreenshotIfSent, no screenshot download is
     * triggered.
     */
    public void syncAllMessages(ConversationContext data, boolean isPreIssue) {
        for (ChatMessage message : data.messages) {
            applyMessageFlag(message, isPreIssue);
        }
    }

    /**
     * Runs on the task manager. It empties the option list of every stored admin message that
     * offered options and saves them, so the options can no longer be picked. It then calls
     * notifyConversationEnded.
     */
    public void clearPendingOptions(final ConversationContext data) {
        Task reconciliationTask = new Task() {
            @Override
            public void execute() {
                // The list is read from storage, not from data.messages, so in-memory copies of
                // these messages keep their options until they are reloaded.
                List<ChatMessage> adminOptionMessages = storage.dao.readMessagesOfType(data.lastSeen, MessageType.ADMIN_TEXT_WITH_OPTION_INPUT);
                for (AdminOptionMessage message : (List<AdminOptionMessage>) (List) adminOptionMessages) {
                    message.input.options.clear();
                }
                storage.saveMessages(adminOptionMessages);
                notifyConversationEnded(data);
            }
        };
        // Only the setup happens on the caller's thread; the work and its failures happen on the
        // task manager.
        sdk.taskManager.wrap(reconciliationTask).execute();
    }

    /**
     * Only the in-memory field is set; setLastUpdated is the variant that also writes the time to
     * storage.
     */
    public void updateTimestamp(ConversationContext conversationDM) {
        conversationDM.lastUserActivityTime = System.currentTimeMillis();
    }

    /**
     * When the resolution question is turned off the user is never asked, so a pending resolution
     * request is accepted on their behalf.
     */
    public void autoAcceptResolution(ConversationContext data) {
        if (data.resolution == MessageStatus.RESOLUTION_REQUESTED && !features.isResolutionQuestionEnabled()) {
            acceptOrRejectSolution(data, true);
        }
    }

    /**
     * True when either the server issue id (publicId) or the pre-issue id (displayName) is
     * non-empty.
     */
    public boolean hasIssueIdentifiers(final ConversationContext data) {
        return !TextUtils.isEmpty(data.publicId) || !TextUtils.isEmpty(data.displayName);
    }

    /**
     * Finds unread incoming messages in storage, stamps the matching in-memory messages with the
     * current read time and cursor, saves them, and then reports the read state to the server on
     * the calling thread.
     */
    public void markMessagesRead(final ConversationContext data) {
        List<ChatMessage> messages = storage.readMessages(data.lastSeen);

        Set<Long> unreadMessageLocalIds = new HashSet<>();
        for (ChatMessage message : messages) {
            // Messages with readStatus 1 are already read and are skipped before the type check.
            if (message.readStatus == 1) continue;
            // message types matched by enum ordinal
            switch (message.type.ordinal()) {
                case 1:
                case 3:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    // Only local ids are collected here; the in-memory instances are looked up
                    // later so that the objects the UI observes are the ones changed.
                    unreadMessageLocalIds.add(message.localId);
                    break;
                default:
                    break;
            }
        }

        // Nothing to mark, so no timestamp is taken and no request is made.
        if (unreadMessageLocalIds.size() == 0) {
            return;
        }

        Pair<String, Long> createdAtPair = TimeFormatter.currentTime(platform);
        // The string form of the current time becomes read_at in the request sent by
        // markMessagesAsRead.
        String userReadAt = createdAtPair.first;

        Map<Long, ChatMessage> localIdVsMessageMap = new HashMap<>();
        List<ChatMessage> updatedMessages = new ArrayList<>();

        for (ChatMessage message : data.messages) {
            // Messages without a local id cannot be matched to stored rows and are left out of the
            // map.
            if (message.localId != null) {
                localIdVsMessageMap.put(message.localId, message);
            }
        }

        for (Long localId : unreadMessageLocalIds) {
            ChatMessage message = localIdVsMessageMap.get(localId);
            // A stored unread message with no in-memory counterpart is skipped, so it stays unread
            // until a later call finds it loaded.
            if (message != null) {
                message.readAt = userReadAt;
                message.readStatus = 1;
                // Every updated message gets the same cursor; markMessagesAsRead sends the first
                // message's cursor and read time for the whole batch.
                message.readCursor = data.messageCursor;
                updatedMessages.add(message);
            }
        }
        if (!CollectionUtils.isEmpty(updatedMessages)) {
            storage.saveMessages(updatedMessages);
            // This request runs on the caller's thread and may throw, but the messages have
            // already been saved as read.
            markMessagesAsRead(data, updatedMessages);
        }
    }

    /**
     * Reacts to the current status after it changes. Ordinals 5 and 8 clear pending options.
     * Ordinal 10 first stores a push thumbnail and then clears options. Every path ends by
     * refreshing message actions.
     */
    public void onConversationResolved(ConversationContext data) {
        // conversation statuses matched by enum ordinal
        switch (data.resolution.ordinal()) {
            case 5:
            case 8:
                clearPendingOptions(data);
                break;
            case 10: {
                List<TextMessage> userMessages = new ArrayList<>();
                // Text messages with no server id have not reached the server yet; their bodies
                // become the thumbnail text.
                for (ChatMessage message : storage.readMessages(data.lastSeen)) {
                    if (message instanceof TextMessage
                            && message.messageId == null) {
                        userMessages.add((TextMessage) message);
                    }
                }

                StringBuilder thumbnailMessage = new StringBuilder();
                for (TextMessage message : userMessages) {
                    thumbnailMessage.append(message.body);
                    // Each body ends with a newline; for example, unsent bodies "a" and "b" give
                    // "a\nb\n".
                    thumbnailMessage.append("\n");
                }
                PushNotificationStore pushStore = ((SettingsHolder) platform).getPushNotificationStore();
                // The thumbnail is stored under the request's localId, not under the
                // conversation's id.
                pushStore.setThumbnail(domain.localId, thumbnailMessage.toString());

                clearPendingOptions(data);
                break;
            }
            default:
                break;
        }
        // Runs for every status, so input flags follow the new status even when no options were
        // cleared.
        refreshMessageActions(data);
    }

    /**
     * Posts the stored rating and feedback on the caller's thread and records whether the server
     * accepted them. A 2xx reply marks the survey SUBMITTED_SYNCED. A status in
     * NON_RETRIABLE_STATUSES is also marked synced, so it will not be sent again, but the error is
     * still thrown.
     */
    public void submitCustomerSurvey(final ConversationContext data) {
        String endpoint;

        endpoint = "/issues/" + data.publicId + "/customer-survey/";

        Map<String, String> params = RequestUtils.getUserAuthParams(domain);
        // The rating is sent as its decimal string; submitCsat has already clamped it to the range
        // 0 to 5.
        params.put("rating", String.valueOf(data.csatRating));
        params.put("feedback", data.csatFeedback);
        CsatState csatState = null;
        try {
            RequestContext ctx = new RequestContext(endpoint, sdk, platform);
            ApiCallExecutor executor = new ApiCallExecutor(ctx, platform,
                new ResponseParser(), endpoint, data.publicId);
            RequestRunner client = new RetryingApiClient(executor, platform);

            Request request = new Request(params);
            Response response = client.execute(request);

            if (StatusCodes.NON_RETRIABLE_STATUSES.contains(response.statusCode)) {
                ErrorCode error = ErrorCode.NON_RETRIABLE;
                // The code is an enum constant, so this statusCode is stored on the shared
                // ErrorCode value rather than on a new object.
                error.statusCode = response.statusCode;
                // Thrown inside the try so that the catch below sets the synced state before the
                // exception leaves the method.
                throw CodedException.wrap(null, error);
            }

            if (response.statusCode >= 200 && response.statusCode < 300) {
                csatState = CsatState.SUBMITTED_SYNCED;
            } else {
                // A status that is neither non-retriable nor 2xx, for example a 500, leaves
                // csatState null, so the survey stays SUBMITTED_NOT_SYNCED.
                ErrorCode error = ErrorCode.UNHANDLED_STATUS_CODE;
                error.statusCode = response.statusCode;
                throw CodedException.wrap(null, error);
            }
        } catch (CodedException e) {
            // Auth failures are passed to the auth handler, and every CodedException, including
            // these, is rethrown below.
            if (e.errorCode == ErrorCode.INVALID_AUTH_TOKEN ||
                e.errorCode == ErrorCode.AUTH_TOKEN_NOT_PROVIDED) {
                sdk.authHandler.onAuthFailure(domain, e.errorCode);
            } else if (e.errorCode == ErrorCode.NON_RETRIABLE) {
                csatState = CsatState.SUBMITTED_SYNCED;
            }
            throw e;
        } finally {
            // Runs after success and after a caught failure alike; the state is written only when
            // one of the branches above chose it.
            if (csatState != null) {
                setCsatState(data, csatState);
            }
        }
    }

    /**
     * endNotified makes this run once per conversation: the dispatch and the flag write happen
     * only on the first call. respondToPendingMessage resets the flag when a new agent request is
     * made.
     */
    public void notifyConversationEnded(ConversationContext data) {
        if (!data.endNotified) {
            SyncContext syncContext = sdk.syncContext;
            // The listener is only checked here; the dispatched runnable is built from the sync
            // context.
            if (syncContext.listener != null) {
                syncContext.dispatcher.dispatch(new DispatchRunnable(syncContext));
            }
            // The flag is set and persisted whether or not a listener was present, so a listener
            // added later does not get this event.
            data.endNotified = true;
            storage.dao.updateConversation(data);
        }
    }

    /**
     * Clears the leftover bot options only once the user has accepted the resolution.
     */
    public void clearOptionsIfAccepted(final ConversationContext data) {
        if (data.resolution != MessageStatus.RESOLUTION_ACCEPTED) {
            return;
        }
        clearPendingOptions(data);
    }

    /**
     * Records the conversation-posted analytics event under the conversation's publicId.
     */
    public void sendConversationPostedEvent(ConversationContext conversationDM) {
        sdk.analytics.track(EventType.CONVERSATION_POSTED, conversationDM.publicId);
    }

    /**
     * Decides whether the user may type a new message. It is never allowed during a bot flow and
     * always allowed while the conversation is in progress. With a rejection pending it is allowed
     * only once the rejection is confirmed; every other status returns false.
     */
    public boolean isMessageCreationAllowed(ConversationContext data) {
        if (data.inBotFlow) {
            return false;
        }

        boolean allowMessageCreation;
        if (data.isInProgress()) {
            allowMessageCreation = true;
        } else {
            MessageStatus status = data.resolution;
            boolean isRequestPending = status == MessageStatus.RESOLUTION_REQUESTED;
            boolean isResolved = status == MessageStatus.RESOLUTION_ACCEPTED ||
                status == MessageStatus.ARCHIVED;
            boolean isUnSolved = status == MessageStatus.REJECTED;
            boolean isRejectionPending = status == MessageStatus.RESOLUTION_REJECTED;

            if (isRequestPending || isResolved || isUnSolved) {
                allowMessageCreation = false;
            } else if (isRejectionPending) {
                // For example, right after the user rejects a solution this is false;
                // setRejectionConfirmed(data, true) turns it true and refreshes the message flags.
                allowMessageCreation = data.rejectionConfirmed;
            } else {
                allowMessageCreation = false;
            }
        }
        return allowMessageCreation;
    }

    /**
     * Decides whether the conversation still counts as open. countUnread uses it to return zero
     * for closed ones.
     */
    public boolean isConversationActive(final ConversationContext data) {
        boolean shouldCreate, shouldShowResolutionQuestion, isPreIssueWithoutServerId;
        // The flag read here is the "conversationalIssueFiling" feature, despite the local
        // variable's name.
        shouldShowResolutionQuestion = features.getBoolean("conversationalIssueFiling");
        isPreIssueWithoutServerId = data.isPreissue() && TextUtils.isEmpty(data.displayName);

        // A pre-issue the server has not named yet counts as inactive unless that feature is on.
        if (!shouldShowResolutionQuestion && isPreIssueWithoutServerId) {
            return false;
        }
        if (data.isPreissue() && data.isInProgress()) {
            return true;
        }

        MessageStatus status = data.resolution;
        boolean isRequestPending = status == MessageStatus.RESOLUTION_REQUESTED;

        // Disabled follow-up overrides every status, including an in-progress one that is not a
        // pre-issue.
        if (data.followUpDisabled) {
            shouldCreate = false;
        } else if (data.isInProgress() || isRequestPending) {
            shouldCreate = true;
        } else if (status == MessageStatus.RESOLUTION_ACCEPTED ||
            status == MessageStatus.RESOLUTION_REJECTED ||
            status == MessageStatus.ARCHIVED) {
            // After an answered or archived resolution the conversation stays active only until it
            // is marked solved through setSolvedFlag.
            shouldCreate = !data.solved;
        } else if (status == MessageStatus.REJECTED) {
            if (data.solved) {
                shouldCreate = false;
            } else if (data.isPreissue()) {
                // For a pre-issue with this status, the stored message count decides; a null local
                // id or a missing count is treated as zero, which makes it inactive.
                Long localId = data.lastSeen;
                int messageCount;
                Integer count;
                if (localId != null
                        && (count = NetworkUtils.getMessageCounts(storage, Collections.singletonList(localId)).get(localId)) != null) {
                    messageCount = count;
                } else {
                    messageCount = 0;
                }
                if (messageCount > 0) {
                    shouldCreate = true;
                } else {
                    shouldCreate = false;
                }
            } else {
                shouldCreate = true;
            }
        } else {
            shouldCreate = false;
        }
        return shouldCreate;
    }

    /**
     * A survey is wanted only for a real issue whose CSAT state is still NONE and only while the
     * "customerSatisfactionSurvey" feature is on.
     */
    public boolean isCsatNeeded(ConversationContext data) {
        boolean needed = false;
        if (!data.isPreissue()) {
            if ((data.messageState == CsatState.NONE)
                && features.getBoolean("customerSatisfactionSurvey")) {
                needed = true;
            }
        }
        return needed;
    }

    /**
     * Computes the creation permission once and applies it to every loaded message; this also
     * triggers any needed screenshot re-download.
     */
    public void refreshMessageActions(ConversationContext data) {
        boolean allowMessageCreation = this.isMessageCreationAllowed(data);
        for (ChatMessage message : data.messages) {
            uploadScreenshotIfSent(message, allowMessageCreation);
        }
    }

    // Derives the resolution answer from the last message that is not an agent action or attachment.
    public void updateStatusFromMessages(ConversationContext conversationDM) {
        // Only a pending resolution request can be answered from the message list.
        if (conversationDM.resolution != MessageStatus.RESOLUTION_REQUESTED) {
            return;
        }

        List<ChatMessage> messages = conversationDM.messages;
        if (messages == null || messages.size() <= 0) {
            return;
        }

        ChatMessage lastMessage = null;
        // Walks back past agent actions and attachments. For example, with [accepted confirmation,
        // agent action] the loop stops at the confirmation and sets RESOLUTION_ACCEPTED. If every
        // message is skipped, lastMessage ends at the first one, which is not a confirmation, so
        // nothing changes.
        for (int i = messages.size() - 1; i >= 0; i--) {
            lastMessage = messages.get(i);
            if (!(lastMessage instanceof AgentActionMessage) &&
                !(lastMessage instanceof AttachmentMessage)) {
                break;
            }
        }
        // Only the in-memory status changes here; nothing is persisted and onConversationResolved
        // is not run.
        if (lastMessage instanceof ConfirmationAcceptedMessage) {
            conversationDM.resolution = MessageStatus.RESOLUTION_ACCEPTED;
        } else if (lastMessage instanceof ConfirmationRejectedMessage) {
            conversationDM.resolution = MessageStatus.RESOLUTION_REJECTED;
        }
    }

    /**
     * Counts visible unread incoming messages in storage and adds one more when the conversation
     * needs a sync. Inactive conversations report zero.
     */
    public int countUnread(ConversationContext conversationDM) {
        if (!isConversationActive(conversationDM)) {
            return 0;
        }
        int newMessageCount = 0;
        List<ChatMessage> messages = storage.readMessages(conversationDM.lastSeen);
        if (messages != null) {
            for (ChatMessage message : messages) {
                if (!message.isVisible() || message.readStatus == 1) {
                    continue;
                }
                // message types matched by enum ordinal
                switch (message.type.ordinal()) {
                    case 1:
                    case 3:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 16:
                        newMessageCount++;
                        break;
                    case 13:
                        // Unlike markMessagesRead, this type counts only when it is a form that
                        // has not been submitted.
                        if (message instanceof FormMessage && !((FormMessage) message).submitted) {
                            newMessageCount++;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // A pending sync adds one to the count, so a conversation with no unread messages can
        // still report one.
        if (conversationDM.needsSync) {
            newMessageCount++;
        }
        return newMessageCount;
    }

    /**
     * The flag is saved together with the whole conversation row.
     */
    public void setPendingStatus(ConversationContext data, boolean pendingStatus) {
        data.pending = pendingStatus;
        storage.dao.updateConversation(data);
    }

    /**
     * Saves a confirmation message for the user's answer, sends it in the background and moves the
     * status to accepted or rejected straight away without waiting for the send. A send that fails
     * because the conversation is archived switches the status to ARCHIVED; other send errors go
     * to enqueueTask's handling. Analytics and, when a listener exists, a dispatch event follow in
     * both branches.
     */
    public void acceptOrRejectSolution(final ConversationContext data, boolean isAccepted) {
        Pair<String, Long> createdAtPair = TimeFormatter.currentTime(platform);

        if (isAccepted) {
            final ConfirmationAcceptedMessage message = new ConfirmationAcceptedMessage(null, null,
                    createdAtPair.second, "Accepted the solution", 1);
            message.accountId = sdk;
            message.storage = platform;
            message.lastSeen = data.lastSeen;
            // The accepted message is saved but not passed to applyMessageVisibility, so it is not
            // added to data.messages here.
            storage.saveMessage(message);
            enqueueTask(new Task() {
                @Override
                public void execute() {
                    try {
                        message.send(domain, data);
                    } catch (CodedException ex) {
                        if (ex.errorCode == ErrorCode.CONVERSATION_ARCHIVED) {
                            changeStatus(data, MessageStatus.ARCHIVED);
                        } else {
                            throw ex;
                        }
                    }
                }
            });
            // Called after the send task is queued, so the status changes even if the send later
            // fails.
            changeStatus(data, MessageStatus.RESOLUTION_ACCEPTED);
            sdk.analytics.track(EventType.RESOLUTION_ACCEPTED, data.publicId);
            SyncContext syncContext = sdk.syncContext;
            if (syncContext.listener != null) {
                DispatchEvent event = new DispatchEvent(syncContext, "User accepted the solution");
                syncContext.dispatcher.dispatch(event);
            }
        } else {
            final ConfirmationRejectedMessage message = new ConfirmationRejectedMessage(null, null,
                    createdAtPair.second, "Did not accept the solution", 1);
            message.lastSeen = data.lastSeen;
            storage.saveMessage(message);
            // Unlike the accepted branch, the rejected message joins the in-memory list and gets
            // its dependencies here.
            applyMessageVisibility(data, message);
            enqueueTask(new Task() {
                @Override
                public void execute() {
                    try {
                        message.send(domain, data);
                    } catch (CodedException ex) {
                        if (ex.errorCode == ErrorCode.CONVERSATION_ARCHIVED) {
                            changeStatus(data, MessageStatus.ARCHIVED);
                        } else {
                            throw ex;
                        }
                    }
                }
            });
            changeStatus(data, MessageStatus.RESOLUTION_REJECTED);
            sdk.analytics.track(EventType.RESOLUTION_REJECTED, data.publicId);
            SyncContext syncContext = sdk.syncContext;
            if (syncContext.listener != null) {
                DispatchEvent event = new DispatchEvent(syncContext, "User rejected the solution");
                syncContext.dispatcher.dispatch(event);
            }
        }
    }

    /**
     * Answers an unhandled attachment prompt that must be the last message; in every other case it
     * returns false without doing anything. The checks run in order: option 1 gives action 1, then
     * followupRequired gives action 4, then option 2 gives action 3. Otherwise the agent text
     * decides: when it is null or equals publicId an agent request is made and true is returned,
     * else action 2 carries the text. Only the agent-request path returns true.
     */
    public boolean respondToPendingMessage(final ConversationContext data, int responseOption, String agentMessage, boolean followupRequired) {
        List<ChatMessage> messages = data.messages;
        if (messages == null || messages.size() <= 0) {
            return false;
        }
        ChatMessage lastMessage = messages.get(messages.size() - 1);
        if (!(lastMessage instanceof AttachmentMessage)) {
            return false;
        }
        AttachmentMessage attachmentMessage = (AttachmentMessage) lastMessage;
        if (attachmentMessage.handled) {
            return false;
        }

        // Option 1 is checked before followupRequired, so option 1 with a follow-up still gives
        // action 1.
        if (responseOption == 1) {
            addBotActionMessage(data, 1, null, lastMessage.messageId);
        } else if (followupRequired) {
            addBotActionMessage(data, 4, null, lastMessage.messageId);
        } else if (responseOption == 2) {
            addBotActionMessage(data, 3, null, lastMessage.messageId);
        } else {
            if (agentMessage == null || agentMessage.equals(data.publicId)) {
                // Moving to WAITING_FOR_AGENT directly skips changeStatus, so
                // onConversationResolved and the controller update do not run here. endNotified is
                // reset so that a later end can be announced again.
                data.resolution = MessageStatus.WAITING_FOR_AGENT;
                data.endNotified = false;
                storage.dao.updateConversation(data);
                Pair<String, Long> createdAtPair = TimeFormatter.currentTime(platform);
                AgentRequestMessage agentRequest1 = new AgentRequestMessage(null, createdAtPair.first, createdAtPair.second, "mobile",
                        lastMessage.messageId, 1);
                agentRequest1.conversationLocalId = data.lastSeen;
                agentRequest1.syncClient = sdk;
                agentRequest1.platform = platform;
                // The request is saved before it is observed and appended, so it has a stored row
                // even if the send below fails.
                storage.saveMessage(agentRequest1);
                agentRequest1.setDependencies(sdk, platform);
                agentRequest1.addObserver(data);
                data.messages.add(agentRequest1);
                ((AttachmentMessage) lastMessage).setHandled(true);
                storage.saveMessage(attachmentMessage);

                final AgentRequestMessage agentRequest = agentRequest1;

                enqueueTask(new Task() {
                    @Override
                    public void execute() {
                        agentRequest.send(domain, data);
                    }
                });
                return true;
            } else {
                addBotActionMessage(data, 2, agentMessage, lastMessage.messageId);
            }
        }

        return false;
    }

    /**
     * isMessageCreationAllowed reads rejectionConfirmed only while the status is
     * RESOLUTION_REJECTED, so message actions are recomputed only then.
     */
    public void setRejectionConfirmed(ConversationContext data, boolean confirm) {
        data.rejectionConfirmed = confirm;
        if (data.resolution == MessageStatus.RESOLUTION_REJECTED) {
            refreshMessageActions(data);
        }
    }

    /**
     * Returns the latest admin or option prompt that still awaits a user reply, or null. The
     * backward search stops at the most recent bot control message, so prompts before it are never
     * returned. If a later user response refers to the prompt's server id, the prompt counts as
     * answered and null is returned.
     */
    public ChatMessage findLastActionableMessage(ConversationContext data) {
        ChatMessage lastActionableMsg = null;

        int lastActionableMsgIndex = -1;
        for (int i = data.messages.size() - 1; i >= 0; i--) {
            ChatMessage message = data.messages.get(i);
            if (message.type.equals(MessageType.ADMIN_BOT_CONTROL)) {
                break;
            } else if (message.type.equals(MessageType.ADMIN_TEXT_WITH_TEXT_INPUT)
                    || message.type.equals(MessageType.ADMIN_TEXT_WITH_OPTION_INPUT)
                    || message.type.equals(MessageType.FAQ_LIST_WITH_OPTION_INPUT)
                    || message.type.equals(MessageType.OPTION_INPUT)) {
                lastActionableMsg = message;
                lastActionableMsgIndex = i;
                break;
            }
        }

        boolean responseProvided = false;
        if (lastActionableMsgIndex != -1) {
            // Only messages after the prompt are checked. For example, for [option prompt X, user
            // reply referring to X] the result is null; without the reply it is X.
            for (int i = lastActionableMsgIndex + 1; i < data.messages.size(); i++) {
                ChatMessage message = data.messages.get(i);
                if (message.type.equals(MessageType.USER_RESP_FOR_OPTION_INPUT) ||
                        message.type.equals(MessageType.USER_RESP_FOR_TEXT_INPUT)) {
                    TextMessage local = (TextMessage) message;
                    if (lastActionableMsg.messageId.equals(local.getReferredMessageId())) {
                        responseProvided = true;
                        break;
                    }
                }
            }
        }

        return responseProvided ? null : lastActionableMsg;
    }

    /**
     * Does nothing when the status is unchanged. Otherwise the new status is set first,
     * onConversationResolved runs on it, the conversation is persisted and the attached controller
     * is told. Callers that assign data.resolution directly skip all of these steps.
     */
    public void changeStatus(final ConversationContext data, MessageStatus status) {
        if (data.resolution == status) {
            return;
        }
        NetworkUtils.logDebug("Helpshift_ConvManager",
                "Changing conversation status from: " + data.resolution
                        + ", new status: " + status
                        + ", for: " + data.publicId,
                null, null);
        data.resolution = status;
        onConversationResolved(data);
        storage.dao.updateConversation(data);

        // metadata is cast to BaseConversationController whenever it is set, so any other value
        // there fails here.
        if (data.metadata != null) {
            ((BaseConversationController) data.metadata).updateConversationStatus(data.resolution);
        }
    }

    /**
     * Records the user's answer to a prompt as an action message. It carries the option code, any
     * agent text and the prompt's server id. The message is stored, observed and appended, then
     * sent in the background.
     */
    public final void addBotActionMessage(final ConversationContext data,
                                          int responseOption,
                                          String agentMessage,
                                          String refersId) {
        Pair<String, Long> createdAtPair = TimeFormatter.currentTime(platform);

        final AgentActionMessage actionMessage = new AgentActionMessage(null, createdAtPair.first, createdAtPair.second,
                "mobile", refersId, 1);
        actionMessage.responseOption = responseOption;
        actionMessage.responseData = agentMessage;
        actionMessage.lastSeen = data.lastSeen;
        actionMessage.accountId = sdk;
        actionMessage.storage = platform;
        storage.saveMessage(actionMessage);
        actionMessage.setDependencies(sdk, platform);
        actionMessage.addObserver(data);
        // Appended without sorting, unlike applyMessageVisibility; the message's creation time is
        // the current time, so it normally belongs at the end.
        data.messages.add(actionMessage);

        enqueueTask(new Task() {
            @Override
            public void execute() {
                actionMessage.send(domain, data);
            }
        });
    }

    /**
     * Copies a server copy of a pre-issue onto the local one and merges its messages. Ordinal 4 is
     * stored locally as RESOLUTION_ACCEPTED. Ordinal 7 becomes COMPLETED_ISSUE_CREATED. Unlike
     * updateIssueFromServer, followUpDisabled and the CSAT state are not copied here.
     */
    public void updatePreIssueFromServer(ConversationContext conversationDM,
                                         ConversationContext conversationDMFromServer,
                                         boolean isPreIssue, ConversationCallbackBatch callbackBatch) {
        MessageStatus status = conversationDMFromServer.resolution;
        // server statuses matched by enum ordinal
        switch (status.ordinal()) {
            case 4:
                status = MessageStatus.RESOLUTION_ACCEPTED;
                break;
            case 7:
                status = MessageStatus.COMPLETED_ISSUE_CREATED;
                // publicId is also copied unconditionally a few lines below, so this assignment
                // changes nothing on its own.
                conversationDM.publicId = conversationDMFromServer.publicId;
                break;
            default:
                break;
        }
        String messageCursor = conversationDMFromServer.messageCursor;
        // A null cursor from the server keeps the local cursor, so later reads continue from where
        // they were.
        if (messageCursor != null) {
            conversationDM.messageCursor = messageCursor;
        }

        conversationDM.displayName = conversationDMFromServer.displayName;
        conversationDM.publicId = conversationDMFromServer.publicId;
        conversationDM.region = conversationDMFromServer.region;
        conversationDM.issueId = conversationDMFromServer.issueId;
        conversationDM.phase = conversationDMFromServer.phase;
        conversationDM.createdAt = conversationDMFromServer.createdAt;
        conversationDM.redacted = conversationDMFromServer.redacted;
        conversationDM.hidden = conversationDMFromServer.hidden;

        conversationDM.channel = conversationDMFromServer.channel;
        // The status is assigned directly, so changeStatus side effects such as option clearing
        // and persistence do not run here.
        conversationDM.resolution = status;

        mergeMessages(conversationDM, isPreIssue,
                conversationDMFromServer.messages, callbackBatch);
    }

    /**
     * Runs a task on the task manager. NON_RETRIABLE and USER_PRE_CONDITION_FAILED errors are
     * dropped silently. Any other CodedException is reported under the conversation category and
     * rethrown to the task manager.
     */
    public final void enqueueTask(final Task task) {
        Task reconciliationTask = new Task() {
            @Override
            public void execute() {
                try {
                    task.execute();
                } catch (CodedException ex) {
                    if (ex.errorCode == ErrorCode.NON_RETRIABLE ||
                            ex.errorCode == ErrorCode.USER_PRE_CONDITION_FAILED) {
                        // Do nothing
                    } else {
                        sdk.errorReporter.report(ErrorEvents.CONVERSATION, ex.getDetails());
                        throw ex;
                    }
                }
            }
        };
        sdk.taskManager.wrap(reconciliationTask).execute();
    }

    /**
     * Only text messages, screenshot requests and screenshots carry an action flag; other types
     * are ignored. The first matching instanceof check wins.
     */
    public final void applyMessageFlag(ChatMessage message, boolean isConversationStarted) {
        if (message instanceof TextMessage) {
            ((TextMessage) message).setActionEnabled(isConversationStarted);
        } else if (message instanceof ScreenshotRequestMessage) {
            ((ScreenshotRequestMessage) message).setActionEnabled(isConversationStarted);
        } else if (message instanceof ScreenshotMessage) {
            ((ScreenshotMessage) message).setActionEnabled(isConversationStarted);
        }
    }

    /**
     * Copies a server copy of an issue onto the local one and merges its messages. When the server
     * reports ordinal 4, a local answer that was already given (accepted or rejected) is kept
     * instead. The status is assigned directly without changeStatus.
     */
    public void updateIssueFromServer(ConversationContext localData,
                                      ConversationContext serverData, boolean isConversationStarted,
                                      ConversationCallbackBatch callbackBatch) {
        MessageStatus updatedStatus = serverData.resolution;
        MessageStatus localStatus = localData.resolution;

        // server status matched by enum ordinal
        if (updatedStatus.ordinal() == 4) {
            if (localStatus == MessageStatus.RESOLUTION_ACCEPTED ||
                    localStatus == MessageStatus.RESOLUTION_REJECTED) {
                updatedStatus = localStatus;
            }
        }
        String messageCursor = serverData.messageCursor;
        if (messageCursor != null) {
            localData.messageCursor = messageCursor;
        }
        localData.publicId = serverData.publicId;
        localData.displayName = serverData.displayName;
        localData.region = serverData.region;
        localData.issueId = serverData.issueId;
        localData.phase = serverData.phase;
        localData.createdAt = serverData.createdAt;
        localData.redacted = serverData.redacted;
        localData.hidden = serverData.hidden;
        localData.followUpDisabled = serverData.followUpDisabled;

        localData.channel = serverData.channel;
        // Only a synced survey state from the server is taken, so a local SUBMITTED_NOT_SYNCED
        // survey is not reset by a server copy that has no survey yet.
        if (serverData.messageState == CsatState.SUBMITTED_SYNCED) {
            localData.messageState = serverData.messageState;
        }
        localData.resolution = updatedStatus;

        mergeMessages(localData, isConversationStarted,
                serverData.messages, callbackBatch);
    }

    /**
     * Sends an already stored user message on the caller's thread; text goes through
     * sendUserMessage and screenshots are sent as non-draft. Other types are ignored.
     */
    public void attachMessage(final ConversationContext data, final ChatMessage message) {
        if (message instanceof TextMessage) {
            sendUserMessage(data, (TextMessage) message);
        } else if (message instanceof ScreenshotMessage) {
            sendScreenshotMessage(data, (ScreenshotMessage) message, false);
        }
    }

    /**
     * The flag is written to storage only when doNotMarkRead is true; otherwise it changes in
     * memory only.
     */
    public void setSolvedFlag(final ConversationContext data, boolean isIssueResolved,
                              boolean doNotMarkRead) {
        data.solved = isIssueResolved;
        if (doNotMarkRead) {
            storage.dao.updateConversation(data);
        }
    }

    /**
     * Deletes the local file of every stored screenshot message in the conversation. filePath is
     * cleared only after a successful delete, so a file that stays on disk keeps its path. An
     * exception for one message is logged and the loop moves on to the next, and only changed
     * messages are saved.
     */
    public void deleteScreenshotFiles(final ConversationContext data) {
        List<ChatMessage> allMessages = storage.readMessages(data.lastSeen);
        List<ChatMessage> updatedMessages = new ArrayList<>();
        for (ChatMessage message : allMessages) {
            if (message instanceof ScreenshotMessage) {
                ScreenshotMessage screenshotMessage = (ScreenshotMessage) message;
                try {
                    boolean isDeleted = false;
                    File screenshotFile = FileUtils.getFile(screenshotMessage
                            .getFilePath());
                    if (screenshotFile != null) {
                        isDeleted = screenshotFile.delete();
                    }
                    if (isDeleted) {
                        screenshotMessage.filePath = null;
                        updatedMessages.add(screenshotMessage);
                    }
                } catch (Exception ex) {
                    NetworkUtils.logError("Helpshift_ConvManager",
                            "Exception while deleting ScreenshotMessageDM file", ex);
                }
            }
        }
        storage.saveMessages(updatedMessages);
    }

    // Adds a visible message to the conversation and keeps the list sorted.
    public void applyMessageVisibility(final ConversationContext data, ChatMessage message) {
        // Dependencies are set even for invisible messages, which are then neither observed nor
        // added to the list.
        message.setDependencies(sdk, platform);
        if (message.isVisible()) {
            message.addObserver(data);
            data.messages.add(message);
            NetworkUtils.sortMessages(data.messages);
        }
    }

    /**
     * Merges server messages into the conversation. Stored messages are first swapped for their
     * in-memory instances by localId. Each server message is matched to one of them by server id,
     * or else by the idempotent request id the callback state recorded for the local id under this
     * conversation's messages URL. Matched messages are merged in place and marked SENT; unmatched
     * ones are set up and appended as new. The batch collects request ids, updated and new
     * messages, and clearCallbackBatch empties it afterwards.
     */
    public void mergeMessages(
            final ConversationContext data,
            boolean isConversationStarted,
            List<ChatMessage> messages,
            final ConversationCallbackBatch callbackBatch) {
        // A null batch is replaced by a local one, so results are still collected but not returned
        // to the caller.
        ConversationCallbackBatch batch = callbackBatch != null ? callbackBatch : new ConversationCallbackBatch();

        Map<String, ChatMessage> localIdVsMessageMap = new HashMap<>();
        Map<Object, ChatMessage> idempotentIdVsMessageMap = new HashMap<>();
        List<ChatMessage> existingMessages = new ArrayList<>();
        List<ChatMessage> unsyncedMessages = storage.readMessages(data.lastSeen);
        Map<Long, ChatMessage> oldMsgsMap = new HashMap<>();
        for (ChatMessage message : data.messages) {
            if (message.localId != null) {
                oldMsgsMap.put(message.localId, message);
            }
        }
        for (ChatMessage message : unsyncedMessages) {
            ChatMessage newMsg = oldMsgsMap.get(message.localId);
            // Keeps the instance the UI already observes; without this swap the merge would update
            // a copy that nothing displays.
            if (newMsg == null) {
                existingMessages.add(message);
            } else {
                existingMessages.add(newMsg);
            }
        }
        CallbackState callbackState = ((SettingsHolder) platform).getCallbackState();
        String url = getMessagesUrl(data);
        Object storedRequestIds = callbackState.store.get("idempotent_" + url);
        HashMap<?, ?> requestIdMap;
        if (storedRequestIds == null) {
            requestIdMap = null;
        } else {
            requestIdMap = (HashMap<?, ?>) storedRequestIds;
        }
        for (ChatMessage message : existingMessages) {
            if (!TextUtils.isEmpty(message.messageId)) {
                localIdVsMessageMap.put(message.messageId, message);
            }
            if (message.localId != null) {
                String localId = String.valueOf(message.localId);
                // The stored map is keyed by the message's local id as a string and holds the
                // request id the server echoes back as requestId.
                if (requestIdMap != null && requestIdMap.containsKey(localId)) {
                    idempotentIdVsMessageMap.put(requestIdMap.get(localId), message);
                }
            }
        }

        List<ExpandableMessage> expandableMessages = new ArrayList<>();
        ArrayList<ChatMessage> finalMessages = new ArrayList<>();
        ChatMessage existingMessage;
        for (ChatMessage message : messages) {
            existingMessage = null;

            // A match by server id wins; the request-id lookup is only tried when the server id is
            // unknown locally.
            if (localIdVsMessageMap.containsKey(message.messageId)) {
                existingMessage = localIdVsMessageMap.get(message.messageId);
            } else if (idempotentIdVsMessageMap.containsKey(message.requestId)) {
                existingMessage = idempotentIdVsMessageMap.get(message.requestId);
                // The local id of a message matched only by request id is recorded, so
                // clearCallbackBatch can drop that request id once the batch is handled.
                batch.requestIds.add(String.valueOf(existingMessage.localId));
            }

            if (existingMessage == null) {
                finalMessages.add(message);
            } else {
                if (existingMessage instanceof TextMessage) {
                    existingMessage.merge(message);
                    ((TextMessage) existingMessage).setState(SendStatus.SENT);
                } else if (existingMessage instanceof ScreenshotMessage) {
                    existingMessage.merge(message);
                    ((ScreenshotMessage) existingMessage).setState(SendStatus.SENT);
                    // Merged screenshots and expandable messages marked needsCleanup are gathered
                    // for one cleanup task queued below.
                    if (existingMessage.needsCleanup) {
                        expandableMessages.add((ExpandableMessage) existingMessage);
                    }
                } else if (existingMessage instanceof ExpandableMessage) {
                    existingMessage.merge(message);
                    if (existingMessage.needsCleanup) {
                        expandableMessages.add((ExpandableMessage) existingMessage);
                    }
                } else {
                    existingMessage.merge(message);
                }

                batch.updatedMessages.add(existingMessage);
            }
        }
        if (expandableMessages.size() != 0) {
            MessageCleanupTask cleanupTask = new MessageCleanupTask(this, expandableMessages);
            sdk.taskManager.wrap(cleanupTask).execute();
        }

        // With no new messages the method ends here, so the bot-input check below runs only for
        // newly added messages.
        if (CollectionUtils.isEmpty(finalMessages)) {
            return;
        }
        for (ChatMessage message : finalMessages) {
            message.setDependencies(sdk, platform);
            message.lastSeen = data.lastSeen;
            message.issueType = data.phase;
            if (message instanceof TextMessage) {
                ((TextMessage) message).setState(SendStatus.SENT);
            } else if (message instanceof ScreenshotMessage) {
                ((ScreenshotMessage) message).setState(SendStatus.SENT);
            }
            message.addObserver(data);
        }
        // When the conversation has started, the new messages are sorted, the bot flag is updated
        // from them and each one gets platform and pending-attachment handling. Otherwise they are
        // appended unsorted with none of that.
        if (isConversationStarted) {
            NetworkUtils.sortMessages(finalMessages);
            // The current flag is passed as the default, so a batch without bot control messages
            // keeps the existing bot state.
            data.inBotFlow = hasBotStarted(finalMessages, data.inBotFlow);
            data.messages.addAll(finalMessages);

            for (ChatMessage m : finalMessages) {
                if (m instanceof AttachableMessage) {
                    ((AttachableMessage) m).setPlatform(platform);
                }
                handlePendingMessage(data, m);
            }
        } else {
            data.messages.addAll(finalMessages);
        }
        batch.newMessages.addAll(finalMessages);

        // For each new message of ordinal 18, an unsupported-input reply that refers to it is
        // stored, shown and sent in the background.
        for (ChatMessage message : finalMessages) {
            // bot input messages matched by enum ordinal
            if (message.type.ordinal() != 18) {
                continue;
            }

            Pair<String, Long> createdAtPair = TimeFormatter.currentTime(platform);
            BotInputMessage botInputMessage = (BotInputMessage) message;
            BotUnsupportedMessage unsupportedMessage = new BotUnsupportedMessage("Unsupported bot input",
                    createdAtPair.first, createdAtPair.second, "mobile",
                    "bot_cancelled", "unsupported_bot_input",
                    botInputMessage.botInfo, botInputMessage.messageId, 1);
            unsupportedMessage.lastSeen = data.lastSeen;
            storage.saveMessage(unsupportedMessage);
            applyMessageVisibility(data, unsupportedMessage);
            enqueueTask(new UnsupportedBotInputTask(this, unsupportedMessage, data));
        }
    }

    /**
     * Walks back to the newest bot control message. For example, [.., bot_started, .., bot_ended
     * with botContinues false] gives false, because bot_ended is met first. Control messages of
     * other action types are skipped. With no bot_started or bot_ended, or an empty list, the
     * passed default is returned.
     */
    public boolean hasBotStarted(List<ChatMessage> messageList, boolean hasBotStarted) {
        if (messageList == null || messageList.size() == 0) {
            return hasBotStarted;
        }
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ChatMessage message = messageList.get(i);
            if (MessageType.ADMIN_BOT_CONTROL.equals(message.type)) {
                BotControlMessage controlMessage = (BotControlMessage) message;
                String controlMessageType = controlMessage.actionType;
                if ("bot_started".equals(controlMessageType)) {
                    return true;
                } else if ("bot_ended".equals(controlMessageType)) {
                    return controlMessage.botContinues;
                }
            }
        }
        return hasBotStarted;
    }

    /**
     * Sends on the caller's thread. A successful send during a pending rejection moves the status
     * to WAITING_FOR_AGENT. An archived conversation becomes ARCHIVED and an author mismatch
     * becomes AUTHOR_MISMATCH; any other CodedException is rethrown.
     */
    public final void sendUserMessage(final ConversationContext data, final TextMessage mediaMessage) {
        try {
            mediaMessage.send(domain, data);
            // The status is checked after the send, so an exception from send skips this change.
            if (data.resolution == MessageStatus.RESOLUTION_REJECTED) {
                b_changeStatusAfterSend(data);
            }
        } catch (CodedException ex) {
            if (ex.errorCode == ErrorCode.CONVERSATION_ARCHIVED) {
                changeStatus(data, MessageStatus.ARCHIVED);
            } else if (ex.errorCode == ErrorCode.USER_PRE_CONDITION_FAILED) {
                changeStatus(data, MessageStatus.AUTHOR_MISMATCH);
            } else {
                throw ex;
            }
        }
    }

    private void b_changeStatusAfterSend(ConversationContext data) {
        changeStatus(data, MessageStatus.WAITING_FOR_AGENT);
    }

    /**
     * Stores the user's reply to a form with its action enabled, shows it and then sends it on the
     * caller's thread.
     */
    public void addOptionResponse(ConversationContext data, String s, FormMessage formMessage, boolean isConversationStarted) {
        Pair<String, Long> createdAtPair = TimeFormatter.currentTime(platform);
        ListResponseMessage responseMessage = new ListResponseMessage(s, createdAtPair.first,
                createdAtPair.second, "mobile", formMessage, isConversationStarted);
        responseMessage.lastSeen = data.lastSeen;
        responseMessage.setActionEnabled(true);
        storage.saveMessage(responseMessage);
        applyMessageVisibility(data, responseMessage);

        sendUserMessage(data, responseMessage);
    }

    /**
     * Same handling as sendUserMessage except that an author mismatch is not caught; isDraft is
     * passed through to the message's send.
     */
    public final void sendScreenshotMessage(final ConversationContext data, final ScreenshotMessage message, boolean isDraft) {
        try {
            message.send(domain, data, isDraft);
            if (data.resolution == MessageStatus.RESOLUTION_REJECTED) {
                changeStatus(data, MessageStatus.WAITING_FOR_AGENT);
            }
        } catch (CodedException ex) {
            if (ex.errorCode == ErrorCode.CONVERSATION_ARCHIVED) {
                changeStatus(data, MessageStatus.ARCHIVED);
            } else {
                throw ex;
            }
        }
    }

    /**
     * Reports the read state of the given messages to the server on the caller's thread. The first
     * message's read time and cursor stand for the whole list. After a 2xx reply, a non-retriable
     * status or an auth failure the messages are marked readSynced and saved. Any other
     * CodedException leaves them unsynced and is rethrown.
     */
    public final void markMessagesAsRead(final ConversationContext data, List<ChatMessage> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }

        // markMessagesRead gives every message in the list the same read time and cursor, so
        // taking them from the first loses nothing there.
        final String userReadAt = messages.get(0).readAt;
        final String mc = messages.get(0).readCursor;

        final Map<String, String> paramObj = RequestUtils.getUserAuthParams(domain);
        paramObj.put("read_at", userReadAt);
        paramObj.put("mc", mc);
        paramObj.put("md_state", "read");


        try {
            String endpoint = getMessagesUrl(data);
            ReadRequest readRequest = new ReadRequest(endpoint, sdk, platform);
            ReadMarkRequest markRequest = new ReadMarkRequest(readRequest);

            Request request = new Request(paramObj);
            Response response = new RetryingApiClient(markRequest, platform).execute(request);

            // Non-retriable statuses are thrown here only to be swallowed by the catch below,
            // which lets the loop mark the messages synced anyway.
            if (StatusCodes.NON_RETRIABLE_STATUSES.contains(response.statusCode)) {
                ErrorCode error = ErrorCode.NON_RETRIABLE;
                error.statusCode = response.statusCode;
                throw CodedException.wrap(null, error);
            }

            if (response.statusCode >= 200 && response.statusCode < 300) {
                // Do nothing
            } else {
                ErrorCode error = ErrorCode.UNHANDLED_STATUS_CODE;
                error.statusCode = response.statusCode;
                throw CodedException.wrap(null, error);
            }
        } catch (CodedException e) {
            if (e.errorCode == ErrorCode.INVALID_AUTH_TOKEN ||
                    e.errorCode == ErrorCode.AUTH_TOKEN_NOT_PROVIDED) {
                // The auth failure is reported but not rethrown, so execution continues to the
                // loop below.
                sdk.authHandler.onAuthFailure(domain, e.errorCode);
            } else if (e.errorCode != ErrorCode.NON_RETRIABLE) {
                throw e;
            }
        }


        // Reached only when no exception was rethrown above.
        for (ChatMessage message : messages) {
            message.readSynced = true;
        }
        storage.saveMessages(messages);
    }

    /**
     * Builds a user screenshot message from a snapshot, stores and shows it, marks the screenshot
     * request it answers, and sends it on the caller's thread. The snapshot's key becomes the file
     * name and its label the file path.
     */
    public void addScreenshotMessage(final ConversationContext data, final Snapshot snapshot, String refersTo) {
        Pair<String, Long> createdAtPair = TimeFormatter.currentTime(platform);
        ScreenshotMessage screenshotMessage = new ScreenshotMessage(null, createdAtPair.first, createdAtPair.second,
                "mobile", null, null, null, null, 0, false);
        screenshotMessage.fileName = snapshot.key;
        screenshotMessage.filePath = snapshot.label;
        screenshotMessage.setRefersMessageId(refersTo);
        screenshotMessage.setActionEnabled(isMessageCreationAllowed(data));
        screenshotMessage.lastSeen = data.lastSeen;

        storage.saveMessage(screenshotMessage);
        applyMessageVisibility(data, screenshotMessage);
        // A snapshot that is not dirty is sent with isDraft true.
        boolean isPreIssue = !snapshot.dirty;
        if (refersTo != null) {
            // Only the first REQUESTED_SCREENSHOT message with the given server id is marked
            // answered; a refersTo that matches nothing is ignored.
            for (ChatMessage message : data.messages) {
                if (message.messageId != null && message.messageId.equals(refersTo)
                        && message.type == MessageType.REQUESTED_SCREENSHOT) {
                    ScreenshotRequestMessage screenshotRequestMessage = (ScreenshotRequestMessage) message;
                    screenshotRequestMessage.markAnswered(platform, true);
                    break;
                }
            }
        }
        sendScreenshotMessage(data, screenshotMessage, isPreIssue);
    }

    /**
     * Clamps the rating to 0 to 5, so 7 becomes 5 and -2 becomes 0. Feedback is trimmed when not
     * null. The SUBMITTED_NOT_SYNCED state is persisted before the upload is queued, so an unsent
     * survey remains marked as pending. The dispatch that follows does not wait for the upload.
     */
    public void submitCsat(final ConversationContext data, int rating, String userFeedback) {
        if (rating > 5) {
            rating = 5;
        } else if (rating < 0) {
            rating = 0;
        }
        data.csatRating = rating;
        data.csatFeedback = userFeedback != null ? userFeedback.trim() : userFeedback;
        setCsatState(data, CsatState.SUBMITTED_NOT_SYNCED);
        enqueueTask(new Task() {
            @Override
            public void execute() {
                submitCustomerSurvey(data);
            }
        });
        SyncContext syncContext = sdk.syncContext;
        int rating1 = data.csatRating;
        String feedback = data.csatFeedback;
        if (syncContext.listener != null) {
            DispatchStatus status = new DispatchStatus(syncContext, rating1, feedback);
            syncContext.dispatcher.dispatch(status);
        }
    }

    /**
     * The log line is written only on a real change, but the conversation is persisted every time.
     */
    public final void setCsatState(ConversationContext data, CsatState state) {
        if (data.messageState != state) {
            NetworkUtils.logDebug("Helpshift_ConvManager",
                    "Update CSAT state : Conversation : " + data.publicId + ", state : " + state.toString(),
                    null, null);
        }
        data.messageState = state;
        storage.dao.updateConversation(data);
    }

    /**
     * Nothing happens when the flag already has the requested value; persist decides whether the
     * change is written to storage.
     */
    public void setNeedsSync(ConversationContext data, boolean needsSync, boolean persist) {
        if (data.needsSync != needsSync) {
            data.needsSync = needsSync;
            if (persist) {
                storage.dao.updateConversation(data);
            }
        }
    }

    /**
     * Sets the activity time in memory and stores it under the conversation's local id.
     */
    public void setLastUpdated(ConversationContext data, long rawLastUpdated) {
        data.lastUserActivityTime = rawLastUpdated;
        storage.updateLastUserActivityTime(data.lastSeen, rawLastUpdated);
    }

    /**
     * Prepares loaded messages for display. The list is sorted, and when the conversation has
     * started the bot flag is recomputed from all messages with false as the default. Each message
     * then gets its dependencies, issue type, platform, action flag and pending-attachment
     * handling. When the conversation has not started every action flag is turned off.
     */
    public void syncMessages(ConversationContext data, boolean isConversationStarted) {
        NetworkUtils.sortMessages(data.messages);
        if (isConversationStarted) {
            // inBotFlow must be set before the loop, because isMessageCreationAllowed inside it
            // returns false during a bot flow.
            data.inBotFlow = hasBotStarted(data.messages, false);
            for (ChatMessage message : data.messages) {
                message.setDependencies(sdk, platform);
                message.issueType = data.phase;
                if (message instanceof AttachableMessage) {
                    ((AttachableMessage) message).setPlatform(platform);
                }
                uploadScreenshotIfSent(message, isMessageCreationAllowed(data));
                handlePendingMessage(data, message);
            }
            if (data.messages.size() > 0) {
                ChatMessage lastMessage = data.messages.get(data.messages.size() - 1);
                // When the newest message is a user reply, the bot flow is active and no prompt
                // awaits an answer, that reply's action is turned on again. The cast relies on
                // both reply types being text messages.
                if (lastMessage.type == MessageType.USER_RESP_FOR_OPTION_INPUT || lastMessage.type == MessageType.USER_RESP_FOR_TEXT_INPUT) {
                    ChatMessage lastActionableMessage = findLastActionableMessage(data);
                    if (data.inBotFlow && lastActionableMessage == null) {
                        ((TextMessage) lastMessage).setActionEnabled(true);
                    }
                }
            }
        } else {
            for (ChatMessage message : data.messages) {
                message.setDependencies(sdk, platform);
                message.issueType = data.phase;
                if (message instanceof AttachableMessage) {
                    ((AttachableMessage) message).setPlatform(platform);
                }
                uploadScreenshotIfSent(message, false);
            }
        }
    }

    /**
     * Readies a batch of messages that are not necessarily in data.messages: it sets their
     * dependencies, issue type and action flag and records pending attachments. The list is not
     * sorted and the bot flag is not touched.
     */
    public void processMessages(ConversationContext data, List<ChatMessage> messages,
                                boolean isConversationStarted) {
        for (ChatMessage message : messages) {
            message.setDependencies(sdk, platform);
            message.issueType = data.phase;
            uploadScreenshotIfSent(message, isConversationStarted);
            handlePendingMessage(data, message);
        }
    }

    /**
     * Walks back through bot control messages and returns true only when a bot_started is met
     * before a bot_ended is reached. For example, [bot_ended, bot_started] gives true,
     * [bot_started, bot_ended] gives false, and a list with no bot_ended gives false.
     */
    public boolean isBotEnded(Collection<? extends ChatMessage> messages) {
        if (messages == null || messages.size() == 0) {
            return false;
        }
        boolean isBotEnded = false;
        List<ChatMessage> messageList = new ArrayList<>(messages);
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ChatMessage message = messageList.get(i);
            if (MessageType.ADMIN_BOT_CONTROL.equals(message.type)) {
                BotControlMessage controlMessage = (BotControlMessage) message;
                String controlMessageType = controlMessage.actionType;
                if ("bot_ended".equals(controlMessageType)) {
                    return isBotEnded;
                } else if ("bot_started".equals(controlMessageType)) {
                    isBotEnded = true;
                }
            }
        }
        return false;
    }

    /**
     * Records the user's pick for an option prompt. The text is the prompt's skip text when
     * isConversationStarted is true and the chosen option's value otherwise. The pick is stored,
     * shown and sent on the caller's thread.
     */
    public void addOptionMessage(final ConversationContext data, OptionInputMessage optionMessageDM, ItemGroup.KeyValue option, boolean isConversationStarted) {
        Pair<String, Long> createdAtPair = TimeFormatter.currentTime(platform);
        OptionSelectionMessage selectedOptionMessage;
        String optionMessageData = isConversationStarted ? optionMessageDM.input.skipText : option.value;
        selectedOptionMessage = new OptionSelectionMessage(
                optionMessageData,
                createdAtPair.first,
                createdAtPair.second,
                "mobile",
                optionMessageDM,
                isConversationStarted
        );
        selectedOptionMessage.lastSeen = data.lastSeen;
        selectedOptionMessage.setActionEnabled(true);
        storage.saveMessage(selectedOptionMessage);
        applyMessageVisibility(data, selectedOptionMessage);

        // When the prompt came from an admin message with options, the stored admin message is
        // read by server id and its options are cleared, so the choice cannot be made twice.
        if (optionMessageDM.referredType == MessageType.ADMIN_TEXT_WITH_OPTION_INPUT) {
            AdminOptionMessage adminOptionMessage = (AdminOptionMessage) storage.dao.readMessageByServerId(optionMessageDM.messageId);
            adminOptionMessage.input.options.clear();
            storage.saveMessage(adminOptionMessage);
        }
        sendUserMessage(data, selectedOptionMessage);
    }

    /**
     * Finds the first FAQ list message whose server id equals messageLocalId and queues a task
     * that marks its suggestion read with the given status and path. messageLocalId must not be
     * null, since equals is called on it; no match means nothing is queued.
     */
    public void updateAttachment(final ConversationContext conversation,
                                 String messageLocalId, final String status, final String filepath) {
        for (ChatMessage message : conversation.messages) {
            if (message instanceof FaqListMessage
                    && messageLocalId.equals(message.messageId)) {
                final FaqListMessage faqListMessage = (FaqListMessage) message;
                enqueueTask(new Task() {
                    @Override
                    public void execute() {
                        faqListMessage.markSuggestionRead(conversation, domain, status, filepath);
                    }
                });
                break;
            }
        }
    }

    /**
     * Real issues always allow adding. A pre-issue allows it only once it shows a visible text
     * message or more than three other visible messages; for example, four visible non-text
     * messages give true and three give false.
     */
    public boolean canAddMessage(ConversationContext conversation) {
        boolean visibility = true;
        if (conversation.isPreissue()) {
            visibility = false;
            List<ChatMessage> messages = new ArrayList<>();
            for (ChatMessage message : conversation.messages) {
                if (message.isVisible()) {
                    if (message instanceof TextMessage) {
                        visibility = true;
                        break;
                    }
                    messages.add(message);
                    if (messages.size() > 3) {
                        visibility = true;
                        break;
                    }
                }
            }
        }
        return visibility;
    }

    /**
     * Removes every request id collected by mergeMessages from the callback state under this
     * conversation's messages URL, draining the list from the front. It then empties the other two
     * lists so the batch can be reused.
     */
    public void clearCallbackBatch(ConversationContext conversation, ConversationCallbackBatch callbackBatch) {
        while (!callbackBatch.requestIds.isEmpty()) {
            final CallbackState state = ((SettingsHolder) platform).getCallbackState();
            state.removeRequestId(getMessagesUrl(conversation), callbackBatch.requestIds.remove(0));
        }
        callbackBatch.updatedMessages.clear();
        callbackBatch.newMessages.clear();
    }

    /**
     * Tracks conversation-posted only when the new copy has just become COMPLETED_ISSUE_CREATED,
     * so an unchanged status is not counted twice.
     */
    public void notifyResolutionPosted(ConversationContext data, ConversationContext conversation) {
        MessageStatus conversationDMStatus = conversation.resolution;

        if (conversationDMStatus == MessageStatus.COMPLETED_ISSUE_CREATED &&
                conversationDMStatus != data.resolution) {
            sdk.analytics.track(EventType.CONVERSATION_POSTED, conversation.publicId);
        }
    }

    /**
     * When the status is active while the local conversation is waiting on or answering a
     * resolution request, the conversation is flagged and persisted as needing a sync and the
     * method returns. Otherwise an in-progress conversation has the flag cleared and persisted.
     */
    public void applyStatusChange(ConversationContext data, MessageStatus status) {
        if (NetworkUtils.isActiveStatus(status)) {
            MessageStatus conversationDMStatus = data.resolution;
            if (conversationDMStatus == MessageStatus.RESOLUTION_REQUESTED ||
                    conversationDMStatus == MessageStatus.RESOLUTION_ACCEPTED ||
                    conversationDMStatus == MessageStatus.RESOLUTION_REJECTED) {
                setNeedsSync(data, true, true);
                return;
            }
        }
        if (data.isInProgress()) {
            setNeedsSync(data, false, true);
        }
    }
}
