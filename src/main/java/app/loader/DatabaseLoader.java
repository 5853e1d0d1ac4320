/*
 * Builds one page of conversation history from local storage for a sync request. load can first
 * continue the conversation named by the conversation cursor with messages older than the message
 * cursor. It then drops skipped, empty rejected pre-issue and deleted conversations, and picks
 * conversations from the end of the list until their stored message counts reach the page size.
 * Messages for the picked conversations are read in one batch, trimmed to fit the remaining budget
 * and sorted per conversation.
 */
package app.loader;

import android.text.TextUtils;
import sdk.chat.NetworkUtils;
import app.issue.sync.ConversationContext;
import app.chat.message.ChatMessage;
import lib.support.platform.storage.ConversationStorage;
import app.helpers.TimeFormatter;
import app.model.MessageStatus;
import com.google.android.gms.common.util.CollectionUtils;
import sdk.sync.model.SyncRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DatabaseLoader extends PageLoader {
    /**
     * Its localId selects the conversations and messages that are read.
     */
    public SyncRequest source;

    public DatabaseLoader(SyncRequest source, ConversationStorage repository) {
        super(repository);
        this.source = source;
    }

    @Override
    public List<ConversationContext> load(String synced, String mutationId, long pageSize) {
        List<ConversationContext> entries = repository.getConversations(source.localId);
        if (entries.isEmpty()) {
            return new ArrayList();
        }
        NetworkUtils.sortConversations(entries);
        // An empty conversation cursor means a first page: no cursor filtering, no continued
        // conversation, and the last conversation is kept past the skipped and deleted filters
        // below.
        boolean isLoadAll = TextUtils.isEmpty(synced);
        List<ConversationContext> result = new ArrayList();
        if (!isLoadAll) {
            if (!CollectionUtils.isEmpty(entries) && !TextUtils.isEmpty(synced)) {
                // Keeps the leading conversations whose createdAt is at or before the cursor time
                // and stops at the first later one; for example createdAt 100, 200, 300 with
                // cursor time 250 keeps the first two.
                long time = TimeFormatter.toEpochMillis(synced);
                List<ConversationContext> filteredItems = new ArrayList();
                for (ConversationContext conversation : entries) {
                    if (conversation.createdAt > time) {
                        break;
                    }
                    filteredItems.add(conversation);
                }
                entries = filteredItems;
            }
            // The conversation the cursor points at is continued with its older messages first.
            if (!CollectionUtils.isEmpty(entries)) {
                ConversationContext lastItem = entries.get(entries.size() - 1);
                // The last remaining conversation is continued only when its region equals the
                // cursor string; it is removed from entries even if no older messages remain, so
                // it is not loaded a second time below.
                if (lastItem.region.equals(synced)) {
                    List<ChatMessage> messages = takeRecent(mutationId, pageSize, repository.getMessages(lastItem.lastSeen.longValue()));
                    if (!CollectionUtils.isEmpty(messages)) {
                        lastItem.setMessages(messages);
                        result.add(lastItem);
                        // The budget shrinks by what was taken: a page of 20 that continues with 8
                        // messages leaves 12.
                        pageSize -= (long) messages.size();
                    }
                    entries.remove(lastItem);
                }
            }
        }
        // A budget used up by the continued conversation returns that conversation alone.
        if (pageSize < 1) {
            return result;
        }
        if (isLoadAll) {
            int size = entries.size();
            if (size > 1) {
                // With more than one entry, the last conversation is set aside so removeSkipped
                // cannot drop it, then appended back at the end; a single entry is not filtered.
                List<ConversationContext> views = new ArrayList(entries.subList(0, size - 1));
                ConversationContext targetEntry = entries.get(size - 1);
                views = removeSkipped(views);
                views.add(targetEntry);
                entries = views;
            }
        } else {
            entries = removeSkipped(entries);
        }
        List<ConversationContext> validItems = new ArrayList();
        if (!entries.isEmpty()) {
            List<Long> preIssuedItemIds = new ArrayList();
            for (ConversationContext conversation : entries) {
                // Only rejected conversations in the preissue phase need a user message count.
                if (conversation.resolution == MessageStatus.REJECTED && "preissue".equals(conversation.phase)) {
                    preIssuedItemIds.add(conversation.lastSeen);
                }
            }
            if (preIssuedItemIds.isEmpty()) {
                validItems.addAll(entries);
            } else {
                // Rejected pre-issues with a count of zero are left out.
                Map<Long, Integer> counts = NetworkUtils.countUserMessages(repository, preIssuedItemIds);
                for (ConversationContext conversation : entries) {
                    Integer id = counts.get(conversation.lastSeen);
                    // A null count means the conversation was not counted, so it stays; only an
                    // exact zero drops it.
                    if (id == null || id.intValue() != 0) {
                        validItems.add(conversation);
                    }
                }
            }
        }
        if (isLoadAll) {
            // The last deleted conversation found is re-added at the end after removal, so A, B
            // deleted, C, D deleted becomes A, C, D.
            ConversationContext omittedAddition = null;
            if (!CollectionUtils.isEmpty(validItems)) {
                for (ConversationContext conversation : validItems) {
                    if (conversation.deleted) {
                        omittedAddition = conversation;
                    }
                }
            }
            validItems = removeDeleted(validItems);
            if (omittedAddition != null) {
                validItems.add(omittedAddition);
            }
        } else {
            validItems = removeDeleted(validItems);
        }
        List<Long> itemIds = new ArrayList();
        for (ConversationContext conversation : validItems) {
            itemIds.add(conversation.lastSeen);
        }
        Map<Long, Integer> sizeMap = this.repository.getMessageCounts(itemIds);
        // Takes conversations from the newest until their messages fill the page.
        List<ConversationContext> availableItems = new ArrayList();
        int i = validItems.size() - 1;
        int totalItemSize = 0;
        while (i >= 0) {
            ConversationContext item = validItems.get(i);
            // Every id must have an entry in sizeMap; a missing one throws NullPointerException
            // when unboxed.
            int itemSize = sizeMap.get(item.lastSeen).intValue();
            availableItems.add(item);
            totalItemSize += itemSize;
            // The conversation that reaches the budget is still included: budget 12 with counts 5,
            // 4, 6 walking back gives totals 5, 9, 15 and takes all three.
            if (((long) totalItemSize) >= pageSize) {
                break;
            }
            i--;
        }
        // Restores the list order after the backward walk.
        Collections.reverse(availableItems);
        List<Long> entryIds = new ArrayList();
        Map<Long, ConversationContext> keyedItems = new HashMap();
        for (ConversationContext conversation : availableItems) {
            entryIds.add(conversation.lastSeen);
            keyedItems.put(conversation.lastSeen, conversation);
        }
        // Messages whose lastSeen matches no picked conversation are ignored.
        for (ChatMessage m : this.repository.dao.readMessages(entryIds)) {
            if (keyedItems.containsKey(m.lastSeen)) {
                keyedItems.get(m.lastSeen).messages.add(m);
            }
        }
        // Trims the messages that do not fit in the page, keeping the newest.
        int currentSize = 0;
        for (i = availableItems.size() - 1; i >= 0; i--) {
            ConversationContext currentEntry = availableItems.get(i);
            // Walking back, counts add up until one conversation would overflow; it then keeps
            // only its newest pageSize minus currentSize messages, so after 5 and 4 a conversation
            // of 6 with budget 12 keeps its last 3. currentSize is not raised after a trim.
            if (((long) (currentEntry.messages.size() + currentSize)) > pageSize) {
                NetworkUtils.sortMessages(currentEntry.messages);
                List<ChatMessage> history = new ArrayList(currentEntry.messages);
                currentEntry.messages.clear();
                currentEntry.messages.addAll(history.subList(history.size() - ((int) (pageSize - ((long) currentSize))), history.size()));
            } else {
                currentSize += currentEntry.messages.size();
            }
        }
        // Newly picked conversations go in front of any continued conversation already in result.
        result.addAll(0, availableItems);
        Iterator<ConversationContext> it = result.iterator();
        while (it.hasNext()) {
            NetworkUtils.sortMessages((it.next()).messages);
        }
        return result;
    }

    /**
     * Returns a new list without deleted conversations, leaving the input unchanged; an empty
     * input gives an empty list.
     */
    public final List<ConversationContext> removeDeleted(List<ConversationContext> views) {
        List<ConversationContext> entries = new ArrayList();
        if (views.isEmpty()) {
            return entries;
        }
        for (ConversationContext view : views) {
            if (!view.deleted) {
                entries.add(view);
            }
        }
        return entries;
    }

    /**
     * Like removeDeleted but drops conversations flagged skipped, keeping the original order.
     */
    public final List<ConversationContext> removeSkipped(List<ConversationContext> views) {
        List<ConversationContext> entries = new ArrayList();
        if (views.isEmpty()) {
            return entries;
        }
        int size = views.size();
        for (int i = 0; i < size; i++) {
            if (!views.get(i).skipped) {
                entries.add(views.get(i));
            }
        }
        return entries;
    }
}
