/*
 * Runs one support user's conversations. The constructor derives the storage, the
 * ConversationManager and the history loader from the session, client and request, and every
 * method then works through them. fetchConversationUpdates queues a flush, fetches a history page,
 * merges it, re-syncs memory and marks the newest conversation active. flush resends the waiting
 * text messages of loaded conversations, update swaps in a newer request, and cancel stops
 * following it. update, cancel and flush synchronize on this instance, while IssueStore guards its
 * map with its own lock.
 */
package app.issue.task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import app.chat.message.ChatMessage;
import app.chat.message.SendStatus;
import app.chat.message.TextMessage;
import app.errors.ErrorEvents;
import app.issue.sync.ConversationContext;
import app.push.StorageContext;
import lib.support.platform.storage.ConversationStorage;
import sdk.core.EventRegistry;
import sdk.core.domain.SyncClient;
import sdk.core.platform.SettingsHolder;
import sdk.sync.model.SyncRequest;

/**
 * One support user's conversation engine: the user's conversations as the engine holds them (the
 * platform's store and the ones loaded in memory), their ConversationManager, the history loader,
 * the push records, and the messages still to send.
 */
public class ProgressIndicator extends sdk.support.controller.ConversationController implements EventRegistry.Listener {
    /** The conversations loaded in memory, by local id. */
    public static class IssueStore {
        /**
         * Keyed by each conversation's lastSeen and kept in insertion order, so all() lists
         * conversations in the order they were first stored.
         */
        public final Map<Long, ConversationContext> conversations = new LinkedHashMap<>();

        public synchronized boolean isStored(ConversationContext conversation) {
            // A conversation without a lastSeen never counts as stored.
            return conversation.lastSeen != null && conversations.containsKey(conversation.lastSeen);
        }

        public synchronized void store(ConversationContext conversation) {
            // A second conversation with the same lastSeen replaces the first but keeps the first
            // one's position.
            conversations.put(conversation.lastSeen, conversation);
        }

        public synchronized List<ConversationContext> all() {
            // Returns a copy, so callers can iterate while other threads store conversations
            // without a ConcurrentModificationException.
            return new ArrayList<>(conversations.values());
        }
    }

    public final StorageContext session;
    public SyncRequest request;
    public final ConversationStorage messageStore;
    public final IssueStore issueStore = new IssueStore();
    public final Object pushStore;
    public final app.conversation.ConversationManager manager;
    public final app.loader.Session history;
    /** When the user's own data changed, the engine takes the new copy. */
    public final Observer observer = (observable, data) -> update((SyncRequest) observable);
    public boolean cancelled;
    public int lastErrorCode;

    public ProgressIndicator(StorageContext session, SyncClient client, SyncRequest request) {
        // The superclass receives the client, the client's user data store and the request's local
        // id before any field here is set.
        super(client, client.conversationControllers.userDataStore, request.localId);
        this.session = session;
        this.request = request;
        // The session must also be a SettingsHolder, or this cast throws ClassCastException.
        this.messageStore = ((SettingsHolder) session).getConversationStorage();
        this.pushStore = ((SettingsHolder) session).getPushNotificationStore();
        // The manager is built before the history loader because the loader is given it.
        this.manager = new app.conversation.ConversationManager(session, client, request);
        this.history = new app.loader.Session(session, client, request, manager);
    }

    /** Takes the user's newer copy; the conversations in memory are stamped with it again. */
    public synchronized void update(SyncRequest request) {
        this.request = request;
        // The manager reads the request through its domain field, so it must point at the new copy
        // before the sync task runs.
        this.manager.domain = request;
        // Hands the sync task to the client's task manager, unlike fetchConversationUpdates, which
        // calls run() directly.
        client.taskManager.wrap(new ConversationSyncTask(this)).execute();
    }

    /** The user is gone (logged out, deleted): the engine stops following the user's data. */
    public synchronized void cancel() {
        cancelled = true;
        // Detaches the observer, so later changes to the request no longer call update.
        request.deleteObserver(observer);
        // Clears only the in-memory map; the conversations and messages in the platform store are
        // not touched here.
        issueStore.conversations.clear();
    }

    /** Sends the messages of the loaded conversations that are still waiting to go. */
    public synchronized void flush() {
        // Iterates a snapshot, so conversations stored in the meantime wait for the next flush.
        for (ConversationContext conversation : issueStore.all()) {
            for (ChatMessage message : messageStore.readMessages(conversation.lastSeen)) {
                // Resends only text messages in the UNSENT_RETRYABLE state; other states and
                // message types are left alone.
                if (message instanceof TextMessage && ((TextMessage) message).state == SendStatus.UNSENT_RETRYABLE) {
                    manager.sendUserMessage(conversation, (TextMessage) message);
                }
            }
        }
    }

    /**
     * Syncs the user's newest conversations from the server into the engine (IssueMerger merges
     * them into the stored ones through the ConversationManager): the newest is the active one, its
     * unread agent messages counted by the manager. The number fetched, or -1 when the call fails.
     */
    @Override
    public sdk.util.Pair<Integer, String> fetchConversationUpdates() {
        // Queues the waiting messages for sending before the fetch starts.
        client.taskManager.wrap(new FlushTask(this)).execute();
        app.model.Page page;
        try {
            page = history.remoteFetcher.fetchHistory(null);
        } catch (app.errors.CodedException e) {
            // A failed fetch returns -1 with no cursor and leaves the store, the active
            // conversation and the sync time unchanged.
            return new sdk.util.Pair<>(-1, null);
        }
        // The first item is taken as the newest. An empty page gives no newest id, so the active
        // conversation stays as it was.
        String newestId = page.items.isEmpty() ? null : page.items.get(0).publicId;
        history.syncer.merge(page.items);
        // Records page.hasMore for this user in the store through setLocked.
        messageStore.setLocked(request.localId, page.hasMore);
        // Runs the sync task on this thread, so memory matches the merged store before the active
        // conversation is picked.
        new ConversationSyncTask(this).run();
        for (ConversationContext conversation : messageStore.getConversationsSince(request.localId)) {
            // Example: a page of 3 items whose first has public id p1 makes the stored
            // conversation with public id p1 active, and the call returns 3. If several stored
            // conversations share that id, the last one wins.
            if (newestId != null && newestId.equals(conversation.publicId)) {
                activeConversation = new sdk.support.conversation.model.Conversation(conversation.publicId);
                activeConversation.userLocalId = request.localId;
                activeConversation.state = conversation.resolution;
                unreadCount = manager.countUnread(conversation);
            }
        }
        // Stamped with the device clock, and only after a successful fetch.
        userDataStore.storage.setUserSyncTime(owner.id, System.currentTimeMillis());
        // The cursor is the superclass field, which this method does not change.
        return new sdk.util.Pair<>(page.items.size(), cursor);
    }

    /**
     * The user's conversations as the chat shows them: the stored ones, oldest first, with older
     * pages loaded on demand (from the store, then the server's history).
     */
    public app.conversation.HistoryTimelineView showHistory(long pageSize) {
        // Builds a new controller on each call, sharing this engine's manager and history loader;
        // pageSize goes to the ActiveSyncTask.
        app.conversation.HistoryConversationController controller = new app.conversation.HistoryConversationController(
                session, client, request, new app.loader.ActiveSyncTask(session, request, history, pageSize), manager);
        controller.load();
        return new app.conversation.HistoryTimelineView(controller);
    }

    /** A conversation task failed; its messages stay to be flushed on the next sync. */
    @Override
    public void onError(ErrorEvents event, int code) {
        // Records only the code; the event is not kept and nothing is retried here.
        lastErrorCode = code;
    }
}
