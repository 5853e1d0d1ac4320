/*
 * Wraps a single conversation, taken from the first result of the data source's load. That
 * conversation is both the current one and the only list entry. Merging only updates its messages
 * from fetched entries with the same lastSeen, and addConversation ignores its argument.
 */
package app.conversation;

import app.chat.message.ChatMessage;
import app.issue.sync.ConversationContext;
import app.loader.WatchTask;
import app.chat.timeline.TimelineListener;
import sdk.core.domain.SyncClient;
import app.push.StorageContext;
import sdk.sync.model.SyncRequest;

import java.util.Collections;
import java.util.List;

public class SingleConversationController extends BaseConversationController {

    /**
     * Null until load() runs, and setView and mergeConversations dereference it directly.
     */
    public ConversationContext conversation;

    public SingleConversationController(StorageContext config, SyncClient dependencies, SyncRequest settings, WatchTask dataSource, ConversationManager eventManager) {
        super(config, dependencies, settings, dataSource, eventManager);
    }

    @Override
    public ConversationContext getCurrentConversation() {
        return conversation;
    }

    @Override
    public List<ConversationContext> getConversations() {
        return Collections.singletonList(conversation);
    }

    @Override
    public ConversationDetails getDetails() {
        return buildDetails(conversation);
    }

    @Override
    public ConversationMode getMode() {
        return ConversationMode.SINGLE;
    }

    @Override
    public synchronized void load() {
        List<ConversationContext> fetched = dataSource.loader.load(null, null, dataSource.limit);
        dataSource.updateHasMore(fetched);
        // An empty fetch makes get(0) throw IndexOutOfBoundsException, and any results after the
        // first are ignored.
        conversation = fetched.get(0);
        conversation.syncTime = settings.localId;

        for(ChatMessage message: conversation.messages) {
            message.setDependencies(dependencies, config);
        }
    }

    @Override
    public void updateReadState() {
        eventListener.syncMessages(conversation, true);
    }

    @Override
    public boolean canLoadMore() {
        // Paging depends on the manager reporting the conversation as active, unlike history mode.
        return eventListener.isConversationActive(conversation);
    }

    @Override
    public void setView(TimelineListener<ChatMessage> view) {
        conversation.messages.view = view;
        conversation.observeMessages();
    }

    @Override
    public void mergeConversations(List<ConversationContext> conversations) {
        int len = conversations.size();
        for(int i = 0; i < len; i++) {
            ConversationContext newItem = conversations.get(i);
            Long lastSeen = newItem.lastSeen;
            // The stored lastSeen is the receiver here, so a null lastSeen on a fetched item
            // simply fails to match.
            if(conversation.lastSeen.equals(lastSeen)) {
                conversation.messages.update(newItem.messages);
            }
        }
    }

    @Override
    public void addConversation(ConversationContext item) {
        // no-op
    }

}
