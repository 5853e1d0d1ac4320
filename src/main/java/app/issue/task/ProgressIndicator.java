package app.issue.task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import app.chat.message.ChatMessage;
import app.chat.message.SendStatus;
import app.chat.message.TextMessage;
import app.conversation.ConversationManager;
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
public class ProgressIndicator implements EventRegistry.Listener {
    /** The conversations loaded in memory, by local id. */
    public static class IssueStore {
        public final Map<Long, ConversationContext> conversations = new LinkedHashMap<>();

        public synchronized boolean isStored(ConversationContext conversation) {
            return conversation.lastSeen != null && conversations.containsKey(conversation.lastSeen);
        }

        public synchronized void store(ConversationContext conversation) {
            conversations.put(conversation.lastSeen, conversation);
        }

        public synchronized List<ConversationContext> all() {
            return new ArrayList<>(conversations.values());
        }
    }

    public final StorageContext session;
    public final SyncClient client;
    public SyncRequest request;
    public final ConversationStorage messageStore;
    public final IssueStore issueStore = new IssueStore();
    public final Object pushStore;
    public final ConversationManager manager;
    public final app.loader.Session history;
    /** When the user's own data changed, the engine takes the new copy. */
    public final Observer observer = (observable, data) -> update((SyncRequest) observable);
    public boolean cancelled;
    public int lastErrorCode;

    public ProgressIndicator(StorageContext session, SyncClient client, SyncRequest request) {
        this.session = session;
        this.client = client;
        this.request = request;
        this.messageStore = ((SettingsHolder) session).getConversationStorage();
        this.pushStore = ((SettingsHolder) session).getPushNotificationStore();
        this.manager = new ConversationManager(session, client, request);
        this.history = new app.loader.Session(session, client, request, manager);
    }

    /** Takes the user's newer copy; the conversations in memory are stamped with it again. */
    public synchronized void update(SyncRequest request) {
        this.request = request;
        this.manager.domain = request;
        client.taskManager.wrap(new ConversationSyncTask(this)).execute();
    }

    /** The user is gone (logged out, deleted): the engine stops following the user's data. */
    public synchronized void cancel() {
        cancelled = true;
        request.deleteObserver(observer);
        issueStore.conversations.clear();
    }

    /** Sends the messages of the loaded conversations that are still waiting to go. */
    public synchronized void flush() {
        for (ConversationContext conversation : issueStore.all()) {
            for (ChatMessage message : new ArrayList<>(conversation.messages)) {
                if (message instanceof TextMessage && ((TextMessage) message).state == SendStatus.UNSENT_RETRYABLE) {
                    manager.sendUserMessage(conversation, (TextMessage) message);
                }
            }
        }
    }

    /** A conversation task failed; its messages stay to be flushed on the next sync. */
    @Override
    public void onError(ErrorEvents event, int code) {
        lastErrorCode = code;
    }
}
