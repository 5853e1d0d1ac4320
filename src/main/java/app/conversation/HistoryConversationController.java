/*
 * Keeps a list of conversations, treating the last element as current and the first as the source
 * of details. load() replaces the whole list from the data source. mergeConversations folds
 * fetched conversations in by lastSeen, updating existing message lists and prepending new
 * entries. Every method except getMode and canLoadMore is synchronized on the controller instance.
 */
package app.conversation;

import app.chat.message.ChatMessage;
import app.issue.sync.ConversationContext;
import app.loader.ActiveSyncTask;
import app.chat.timeline.TimelineListener;
import sdk.core.domain.SyncClient;
import app.push.StorageContext;
import com.google.android.gms.common.util.CollectionUtils;
import sdk.sync.model.SyncRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryConversationController extends BaseConversationController {

    public List<ConversationContext> conversations = new ArrayList<>();

    public HistoryConversationController(StorageContext config, SyncClient dependencies, SyncRequest settings, ActiveSyncTask dataSource, ConversationManager eventListener) {
        super(config, dependencies, settings, dataSource, eventListener);
    }

    @Override
    public synchronized ConversationContext getCurrentConversation() {
        // An empty list makes this call get(-1), which throws IndexOutOfBoundsException, so load()
        // or addConversation must run first.
        return conversations.get(conversations.size() - 1);
    }

    @Override
    public synchronized List<ConversationContext> getConversations() {
        // Returns a copy, so callers can iterate it without holding the lock, but the elements
        // themselves are shared.
        return new ArrayList<>(conversations);
    }

    public synchronized ConversationDetails getDetails() {
        if (CollectionUtils.isEmpty(conversations)) {
            return null;
        }

        return buildDetails(conversations.get(0));
    }

    @Override
    public ConversationMode getMode() {
        return ConversationMode.HISTORY;
    }

    @Override
    public synchronized void load() {
        List<ConversationContext> fetched = dataSource.loader.load(null, null, dataSource.limit);

        // hasMore is updated from the raw fetch result before that result replaces the stored
        // list.
        dataSource.updateHasMore(fetched);

        // The list is replaced rather than appended to, so conversations added or merged earlier
        // are dropped.
        conversations = fetched;

        for (ConversationContext item : conversations) {
            item.syncTime = settings.localId;
            eventListener.updateStatusFromMessages(item);
            for (ChatMessage message : item.messages) {
                // Each loaded message gets the shared dependencies and config before the list is
                // used.
                message.setDependencies(dependencies, config);
            }
        }
    }

    @Override
    public synchronized void updateReadState() {
        long activeConversationId = getCurrentConversation().lastSeen;

        for (ConversationContext item : conversations) {
            // The primitive id is boxed to compare with lastSeen, so the current item and any
            // other item with the same lastSeen count as current.
            boolean isCurrent = item.lastSeen.equals(activeConversationId);
            eventListener.syncMessages(item, isCurrent);
        }

    }


    @Override
    public synchronized void setView(TimelineListener<ChatMessage> view) {
        for (ConversationContext item : conversations) {
            item.messages.view = view;
            item.observeMessages();
        }
    }

    @Override
    public synchronized void addConversation(ConversationContext item) {
        item.metadata = this;
        // Appending makes the new item the current conversation.
        conversations.add(item);
    }

    @Override
    public synchronized void mergeConversations(List<ConversationContext> conversations) {
        Map<Long, ConversationContext> mapByLastSeen = new HashMap<>();

        for (ConversationContext conversation : this.conversations) {
            // If two stored items share a lastSeen, the later one wins the map slot.
            mapByLastSeen.put(conversation.lastSeen, conversation);
        }

        int len = conversations.size();
        List<ConversationContext> pendingConversations = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            ConversationContext newItem = conversations.get(i);
            ConversationContext existing = mapByLastSeen.get(newItem.lastSeen);

            if (existing != null) {
                existing.messages.update(newItem.messages);
            } else {
                pendingConversations.add(newItem);
            }
        }

        if (!CollectionUtils.isEmpty(pendingConversations)) {
            // New items go to the front in fetched order. For example, stored [A, B] merged with
            // fetched [C, A] updates A's messages and gives [C, A, B], with B still current.
            this.conversations.addAll(0, pendingConversations);
        }

    }

    @Override
    public boolean canLoadMore() {
        // Always true, so history mode never blocks paging.
        return true;
    }

}
