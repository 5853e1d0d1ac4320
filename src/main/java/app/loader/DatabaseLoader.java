package app.loader;

import app.NetworkUtils;
import app.conversation.entity.Conversation;
import app.conversation.message.ChatMessage;
import app.core.data.ConversationRepository;
import app.core.util.TimeFormatter;
import app.model.MessageStatus;
import app.sync.SyncRequest;
import j.g.a.c.e.l.w.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds pages of local conversations for one sync request, newest last, trimmed to a message
 * budget.
 */
public class DatabaseLoader extends PageLoader {
    public SyncRequest source;

    public DatabaseLoader(SyncRequest source, ConversationRepository repository) {
        super(repository);
        this.source = source;
    }

    @Override
    public List<Conversation> load(String synced, String mutationId, long pageSize) {
        List<Conversation> entries = repository.getConversations(source.id);
        if (entries.isEmpty()) {
            return new ArrayList();
        }
        NetworkUtils.sortConversations(entries);
        // An empty synced cursor means loading from the newest end with no cutoff.
        boolean isLoadAll = b.c(synced);
        List<Conversation> result = new ArrayList();
        if (!isLoadAll) {
            if (!b.a(entries) && !b.c(synced)) {
                long time = TimeFormatter.toEpochMillis(synced);
                List<Conversation> filteredItems = new ArrayList();
                for (Conversation conversation : entries) {
                    // Sorted ascending, so the first conversation newer than the cursor ends the
                    // scan.
                    if (conversation.createdAtMillis > time) {
                        break;
                    }
                    filteredItems.add(conversation);
                }
                entries = filteredItems;
            }
            // The conversation the cursor points at is continued with its older messages first.
            if (!b.a(entries)) {
                Conversation lastItem = entries.get(entries.size() - 1);
                // The cursor matches this conversation's creation time exactly, so it was partly
                // delivered before.
                if (lastItem.createdAt.equals(synced)) {
                    List<ChatMessage> messages = takeRecent(mutationId, pageSize, repository.getMessages(lastItem.localId.longValue()));
                    if (!b.a(messages)) {
                        lastItem.setMessages(messages);
                        result.add(lastItem);
                        // The messages taken from the continued conversation use up part of the
                        // page budget.
                        pageSize -= (long) messages.size();
                    }
                    // Removed whether or not messages were found, so it is not loaded a second
                    // time below.
                    entries.remove(lastItem);
                }
            }
        }
        // A budget already used up returns only the continued conversation.
        if (pageSize < 1) {
            return result;
        }
        // When loading all, the newest conversation stays even if skipped; only older ones are
        // filtered.
        if (isLoadAll) {
            int size = entries.size();
            if (size > 1) {
                List<Conversation> views = new ArrayList(entries.subList(0, size - 1));
                Conversation targetEntry = entries.get(size - 1);
                views = removeSkipped(views);
                views.add(targetEntry);
                entries = views;
            }
        } else {
            entries = removeSkipped(entries);
        }
        List<Conversation> validItems = new ArrayList();
        if (!entries.isEmpty()) {
            List<Long> preIssuedItemIds = new ArrayList();
            for (Conversation conversation : entries) {
                if (conversation.status == MessageStatus.REJECTED && "preissue".equals(conversation.issueType)) {
                    preIssuedItemIds.add(conversation.localId);
                }
            }
            if (preIssuedItemIds.isEmpty()) {
                validItems.addAll(entries);
            } else {
                // Rejected pre-issues with a count of zero are left out.
                Map<Long, Integer> counts = NetworkUtils.countUserMessages(repository, preIssuedItemIds);
                for (Conversation conversation : entries) {
                    Integer id = (Integer) counts.get(conversation.localId);
                    // A conversation missing from the counts map is kept; only an explicit zero
                    // drops it.
                    if (id == null || id.intValue() != 0) {
                        validItems.add(conversation);
                    }
                }
            }
        }
        // When loading all, the last deleted conversation found is put back after filtering, at
        // the end of the list.
        if (isLoadAll) {
            Conversation omittedAddition = null;
            if (!b.a(validItems)) {
                for (Conversation conversation : validItems) {
                    if (conversation.isDeleted()) {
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
        for (Conversation conversation : validItems) {
            itemIds.add(conversation.localId);
        }
        Map<Long, Integer> sizeMap = this.repository.getMessageCounts(itemIds);
        // Takes conversations from the newest until their messages fill the page.
        List<Conversation> availableItems = new ArrayList();
        int i = validItems.size() - 1;
        int totalItemSize = 0;
        while (i >= 0) {
            Conversation item = (Conversation) validItems.get(i);
            // Assumes every id has an entry in sizeMap; a missing one throws on unboxing.
            int itemSize = ((Integer) sizeMap.get(item.localId)).intValue();
            availableItems.add(item);
            totalItemSize += itemSize;
            // The conversation that crosses the budget is still included; its messages are trimmed
            // below.
            if (((long) totalItemSize) >= pageSize) {
                break;
            }
            i--;
        }
        // Restores ascending order after collecting from the newest backwards.
        Collections.reverse(availableItems);
        List<Long> entryIds = new ArrayList();
        Map<Long, Conversation> keyedItems = new HashMap();
        for (Conversation conversation : availableItems) {
            entryIds.add(conversation.localId);
            keyedItems.put(conversation.localId, conversation);
        }
        for (ChatMessage m : this.repository.dao.readMessages(entryIds)) {
            if (keyedItems.containsKey(m.conversationLocalId)) {
                ((Conversation) keyedItems.get(m.conversationLocalId)).messages.add(m);
            }
        }
        // Trims the messages that do not fit in the page, keeping the newest.
        int currentSize = 0;
        for (i = availableItems.size() - 1; i >= 0; i--) {
            Conversation currentEntry = (Conversation) availableItems.get(i);
            // With pageSize 20, 15 already counted and 8 here, only the newest 5 are kept.
            if (((long) (currentEntry.messages.size() + currentSize)) > pageSize) {
                NetworkUtils.sortMessages(currentEntry.messages);
                List<ChatMessage> history = new ArrayList(currentEntry.messages);
                currentEntry.messages.clear();
                currentEntry.messages.addAll(history.subList(history.size() - ((int) (pageSize - ((long) currentSize))), history.size()));
            } else {
                currentSize += currentEntry.messages.size();
            }
        }
        // The continued conversation from the cursor goes after the older ones, at the end.
        result.addAll(0, availableItems);
        Iterator<Conversation> it = result.iterator();
        while (it.hasNext()) {
            NetworkUtils.sortMessages((it.next()).messages);
        }
        return result;
    }

    /**
     * Returns a new list of conversations not marked deleted; the input is left unchanged.
     */
    public final List<Conversation> removeDeleted(List<Conversation> views) {
        List<Conversation> entries = new ArrayList();
        if (views.isEmpty()) {
            return entries;
        }
        for (Conversation view : views) {
            if (!view.isDeleted()) {
                entries.add(view);
            }
        }
        return entries;
    }

    /**
     * Returns a new list without skipped conversations, keeping order.
     */
    public final List<Conversation> removeSkipped(List<Conversation> views) {
        List<Conversation> entries = new ArrayList();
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
