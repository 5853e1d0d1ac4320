/*
 * Keeps the chat screen's item list: messages ordered by timestamp, with date headers, sender
 * headers and time dividers between them, each message carrying a DividerState that marks where
 * its visual group starts and ends. New batches go through setMessages, which filters visible
 * messages, sorts them, collapses runs of GroupedMessage, builds divider items and computes group
 * states on a detached list before posting an AppendBatchTask that inserts it at the top.
 * Single-message changes are posted to the task runner and edit items in place through
 * insertMessage's binary search, updateDividerAt and findChangedRange. A ConversationContext cache
 * keyed by conversation id supplies titles, hidden flags and status for the dividers, and changes
 * reach the TimelineRenderer listener as inserted or updated ranges, redraws or a full refresh.
 */
package app.chat.timeline;

import app.chat.ChatScreen;
import app.issue.sync.ConversationContext;
import app.chat.message.ChatMessage;
import app.chat.message.DateHeader;
import app.chat.message.DividerItem;
import app.chat.message.DividerState;
import app.chat.message.GroupedMessage;
import app.chat.message.MessageType;
import app.chat.message.ScreenshotMessage;
import app.chat.message.SendStatus;
import app.chat.message.SenderHeader;
import app.chat.message.TextMessage;
import app.chat.message.TimeDivider;
import app.model.MessageStatus;
import support.util.StringChecks;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import sdk.core.platform.AppSettings;
import sdk.core.platform.SettingsHolder;
import app.push.StorageContext;
import sdk.core.domain.SyncClient;
import app.common.task.Task;
import sdk.time.TimeFormatter;
import support.facade.view.ViewUpdater;
import support.util.Pair;

public class MessageTimeline {

    /**
     * Runs the posted timeline tasks and supplies the feature flags read when building dividers.
     */
    public final SyncClient taskRunner;
    /**
     * The displayed list, ordered by timestamp with divider items between messages; the
     * constructor does not set it, and posted tasks add and remove entries by index.
     */
    public List<ChatMessage> items;
    /**
     * Every use casts it to TimelineRenderer and skips the call while it is null, as after
     * clearListener.
     */
    public TimelineListener listener;
    /**
     * Milliseconds added to timestamps before they are bucketed into local days and minutes.
     */
    public long utcOffset;
    /**
     * Keyed by the lastSeen value of each ConversationContext, the same value messages carry;
     * setConversations clears and refills it.
     */
    public Map<Long, ConversationContext> conversations = new ConcurrentHashMap<>();
    public final StorageContext storage;

    public MessageTimeline(StorageContext storage, SyncClient taskRunner) {
        this.storage = storage;
        this.taskRunner = taskRunner;
        // Read once here; isDifferentDay and isSameGroup use the stored field.
        this.utcOffset = ((AppSettings) ((SettingsHolder) this.storage).appSettings).getUtcOffset();
    }

    /**
     * Groups consective items of GroupedMessage class.
     *
     * @param list list with conversation screen items
     * @return new list with items grouped
     */
    public final synchronized List<ChatMessage> groupConsecutive(List<ChatMessage> list) {
        // Each run of consecutive GroupedMessage items collapses into the run's last item, whose
        // groupSize is set to the run length, while other items pass through in order. Example:
        // [G1, G2, T, G3] becomes [G2 with size 2, T, G3 with size 1].
        List<ChatMessage> newList = new ArrayList<>();
        if (StringChecks.isEmpty(list)) {
            return newList;
        }
        GroupedMessage group = null;
        int messageCount = 0;
        for (ChatMessage item : list) {
            if (item instanceof GroupedMessage) {
                messageCount++;
                group = (GroupedMessage) item;
                continue;
            }
            if (group != null) {
                group.groupSize = messageCount;
                newList.add(group);
                group = null;
                messageCount = 0;
            }
            newList.add(item);
        }

        // A run that reaches the end of the list is flushed here.
        if (group != null) {
            group.groupSize = messageCount;
            newList.add(group);
        }

        return newList;
    }

    /**
     * Compares lastSeen values; a null message on either side counts as no change.
     */
    public final boolean isDifferentSender(ChatMessage message1, ChatMessage message2) {
        if (message1 == null || message2 == null) return false;
        return !message1.lastSeen.equals(message2.lastSeen);
    }

    /**
     * Check if two adjacent messages are on the different date.
     *
     * @param message1 earlier message
     * @param message2 later message
     * @return true if date differed
     */
    public final boolean isDifferentDay(ChatMessage message1, ChatMessage message2) {
        if (message1 == null || message2 == null) return false;
        // Both times are shifted by utcOffset and divided by 86,400,000 ms into whole-day buckets;
        // with offset 0, 86,399,999 and 86,400,000 fall in days 0 and 1 and differ.
        long timestamp1 = (message1.timestamp + utcOffset) / (1000 * 60 * 60 * 24);
        long timestamp2 = (message2.timestamp + utcOffset) / (1000 * 60 * 60 * 24);
        return timestamp1 != timestamp2;
    }

    public final boolean isDividerItem(ChatMessage message) {
        return message instanceof DividerItem;
    }

    public final boolean isGroupable(ChatMessage message) {
        // Pending messages and divider items are not groupable, though isSameGroup still lets two
        // pending messages group.
        return !message.pending && !isDividerItem(message);
    }

    public final boolean isSent(ChatMessage message) {
        if (message == null) return false;
        MessageType type = message.type;

        // Only the three user text types and screenshots can report SENT; every other type reads
        // as not sent, which keeps it out of sent groups in isSameGroup.
        if (type == MessageType.USER_TEXT
                || type == MessageType.USER_RESP_FOR_TEXT_INPUT
                || type == MessageType.USER_RESP_FOR_OPTION_INPUT) {
            TextMessage err = (TextMessage) message;
            return err.state == SendStatus.SENT;
        }

        if (type == MessageType.SCREENSHOT) {
            ScreenshotMessage err = (ScreenshotMessage) message;
            return err.state == SendStatus.SENT;
        }

        return false;
    }

    public List<ChatMessage> sortedCopy(Collection<? extends ChatMessage> list) {
        // Returns a new list of the visible messages in TimelineComparator order, the same first
        // two steps setMessages performs.
        List<ChatMessage> filtered = filterVisible(list);
        Collections.sort(filtered, new TimelineComparator(this));
        return filtered;
    }

    public void removeMessages(final List<ChatMessage> messages) {
        // Only visible messages are removed, and the removal happens later in a posted task, so
        // items is unchanged when this returns.
        final List<ChatMessage> updated = filterVisible(messages);
        if (StringChecks.isEmpty(updated)) return;

        taskRunner.post(new Task() {
            @Override
            public void execute() {
                boolean modified = false;

                for (ChatMessage item : updated) {
                    // indexOf finds the first equal entry; after removal the item above the gap
                    // may be a time divider with nothing below it or need a new one, so index - 1
                    // and its neighbours are repaired.
                    int index = items.indexOf(item);
                    if (index >= 0) {
                        items.remove(index);
                        updateDividerAt(index - 1);
                        findChangedRange(items, index - 1, index + 1);
                        modified = true;
                    }
                }
                // One full refresh and redraw cover all removals instead of per-item range
                // updates.
                if (modified) {
                    refreshView();
                    notifyChanged();
                }

            }
        });
    }

    /**
     * Cache conversation to quickly get information on the conversation
     * @param list array with the conversation list
     */
    public synchronized void setConversations(List<ConversationContext> list) {
        // An empty list returns early and keeps the previous cache; otherwise the cache is
        // rebuilt, a later entry with the same lastSeen replacing an earlier one.
        if (StringChecks.isEmpty(list)) return;
        conversations.clear();
        for (ConversationContext conversation : list) {
            conversations.put(conversation.lastSeen, conversation);
        }
    }

    public final void updateAfterAdd(List<ChatMessage> addedToEnd) {
        // Each item is placed by timestamp through insertMessage, and the view is refreshed once
        // after the whole batch.
        for (ChatMessage item : addedToEnd) {
            insertMessage(item);
        }
        refreshView();
    }

    public final void notifyPendingState(List<ChatMessage> messages) {
        // One pending message is enough to show the pending banner; none hides it.
        boolean hasScheduledMessages = false;
        for (ChatMessage message : messages) {
            if (message.pending) {
                hasScheduledMessages = true;
                break;
            }
        }
        if (listener != null) {
            if (hasScheduledMessages) ((TimelineRenderer) listener).showPending();
            else ((TimelineRenderer) listener).hidePending();
        }
    }

    public void refreshMessage(final ChatMessage message) {
        // Null and invisible messages are ignored; the work itself runs in a task posted to
        // taskRunner.
        if (message == null) return;
        if (message.isVisible() == false) return;

        taskRunner.post(new Task() {
            @Override
            public void execute() {
                if (items.contains(message)) {
                    int index = items.indexOf(message);
                    if (index != -1) {
                        // The item stays in place only while it is still in timestamp order
                        ChatMessage current = getMessageAt(index);
                        boolean inOrder;
                        if (current != null) {
                            ChatMessage before = getMessageAt(index - 1);
                            inOrder = false;
                            // Missing neighbours count as in order, and equal timestamps on either
                            // side keep the item where it is.
                            if (before == null || current.timestamp >= before.timestamp) {
                                ChatMessage after = getMessageAt(index + 1);
                                if (after == null || current.timestamp <= after.timestamp) {
                                    inOrder = true;
                                }
                            }
                        } else {
                            inOrder = true;
                        }
                        if (inOrder) {
                            // When updateDividerAt inserted or removed a divider the indices have
                            // shifted, so a full refresh replaces the range update.
                            boolean dividerChanged = updateDividerAt(index);
                            Pair<Integer, Integer> range = findChangedRange(items, index - 1, index + 1);
                            if (dividerChanged) {
                                refreshView();
                            } else {
                                // The redrawn range spans the message plus any neighbours whose
                                // group state changed; index 5 with changed range (4, 6) updates 3
                                // items starting at 4.
                                int start;
                                int end = index;
                                if (range != null) {
                                    start = Math.min(index, range.first);
                                    end = Math.max(index, range.second);
                                } else {
                                    start = index;
                                }
                                // The bounds check keeps a range that runs past the end of items
                                // from reaching the renderer.
                                if (listener != null && start <= end && end < items.size()) {
                                    ((TimelineRenderer) listener).updateRange(start, end - start + 1);
                                }
                            }
                        } else {
                            // Out of order: the item is taken out, the gap's neighbours are
                            // repaired, and it is re-inserted by binary search at its new
                            // timestamp.
                            items.remove(index);
                            updateDividerAt(index - 1);
                            findChangedRange(items, index - 1, index + 1);
                            insertMessage(message);
                            refreshView();
                        }
                    }
                } else {
                    // The message is not in items yet, so this path is an insert. The pending
                    // banner is then updated from all items in the timeline.
                    insertMessage(message);
                    notifyPendingState(items);
                    refreshView();
                }
                // Every branch ends with a redraw request, in addition to any refresh or range
                // update above.
                notifyChanged();
            }
        });
    }

    public final ChatMessage getMessageAt(int index) {
        // Out-of-range indices, including -1 from callers looking one item back, return null.
        if (index >= 0 && index < items.size()) return items.get(index);
        return null;
    }

    public void notifyChanged() {
        if (listener != null) {
            ((TimelineRenderer) listener).redraw();
        }
    }

    public void insertMessage(ChatMessage item) {
        final int size = items.size();
        int index = 0;

        // An empty list takes index 0; otherwise findInsertIndex searches the whole list and the
        // result is clamped to [0, size].
        if (size != 0) {
            index = findInsertIndex(item.timestamp, 0, size - 1);
            if (index < 0) {
                index = 0;
            } else if (index > size) {
                index = size;
            }
        }

        items.add(index, item);
        // The divider check and group-state pass around the new index keep headers and groups
        // correct; their results are not reported, so callers such as updateAfterAdd refresh the
        // view themselves.
        updateDividerAt(index);
        findChangedRange(items, index - 1, index + 1);
    }

    public final synchronized List<ChatMessage> filterVisible(Collection<? extends ChatMessage> src) {
        List<ChatMessage> filtered = new ArrayList<>();
        if (src == null) return filtered;
        for (ChatMessage message : src) {
            if (message.isVisible()) filtered.add(message);
        }
        return filtered;
    }

    public void clearListener() {
        // Until a listener is assigned again, range updates, redraws and refreshes are skipped.
        this.listener = null;
    }

    public final boolean updateDividerState(ChatMessage msg, boolean topStartOfGroup, boolean bottomEndOfGroup) {
        // Maps the two boundary flags to a DividerState for four cases: both start and end, start
        // only, end only, or neither (inside a group); the start-only case depends on isGroupable
        // and the end-only case on the message's pending flag.
        DividerState old = msg.dividerState;
        DividerState newState;

        if (topStartOfGroup) {
            if (bottomEndOfGroup) {
                newState = new DividerState(true, false);
            } else {
                newState = new DividerState(false, isGroupable(msg));
            }
        } else if (bottomEndOfGroup) {
            newState = new DividerState(true, msg.pending);
        } else {
            newState = new DividerState(false, true);
        }

        // An unchanged state returns false so callers can tell which indices need redrawing.
        if (old.equals(newState)) {
            return false;
        }

        // The existing DividerState object is updated in place rather than replaced, so
        // msg.dividerState must already be set.
        old.showDate = newState.showDate;
        old.grouped = newState.grouped;

        return true;
    }

    /**
     * Returns conversation status
     *
     * @param message message object with the conversation id
     */
    public final MessageStatus getStatus(ChatMessage message) {
        // UNKNOWN covers both a null message and an id with no cached context.
        if (message == null) {
            return MessageStatus.UNKNOWN;
        }

        ConversationContext conversation = getConversation(message.lastSeen);
        if (conversation == null) return MessageStatus.UNKNOWN;
        return conversation.resolution;
    }

    public final synchronized List<ChatMessage> buildItems(List<ChatMessage> grouped, ChatMessage prev, boolean addToStart) {
        ChatMessage lastMessage = prev;
        List<ChatMessage> result = new ArrayList<>();
        // The feature flag is read once per batch and passed to every createDividers call.
        boolean configString = taskRunner.features.isEnabled("showConversationInfoScreen");
        // Only the first message is treated as top-most, and only when no previous message is
        // given and addToStart is false.
        boolean addLeadingDivider = !addToStart && prev == null;

        for (ChatMessage message : grouped) {
            // Each message's dividers go before it and are computed against the message just
            // before it in this batch, or prev for the first.
            result.addAll(createDividers(lastMessage, message, addLeadingDivider, configString));
            result.add(message);

            lastMessage = message;
            addLeadingDivider = false;
        }

        return result;
    }

    public final List<DividerItem> createDividers(ChatMessage prev, ChatMessage msg, boolean topMost, boolean configString) {
        // Items come out in the order date header, sender header, time divider; any of them may be
        // absent, and a null message gives an empty list.
        if (msg == null) return new ArrayList<>();

        List<DividerItem> result = new ArrayList<>();
        boolean groupNewMessages = false;
        ChatMessage dateHeader = null;

        if (prev != null) {
            // A change of lastSeen starts with a date header dated at msg; its flag is true only
            // when prev's conversation is not hidden and its status is REJECTED.
            if (isDifferentSender(prev, msg)) {
                ConversationContext conversation = getConversation(prev.lastSeen);
                if (conversation == null || conversation.hidden == false) {
                    groupNewMessages = (getStatus(prev) == MessageStatus.REJECTED);
                }
                Date date = new Date(msg.timestamp);
                dateHeader = createDateHeader(date, groupNewMessages);
                dateHeader.lastSeen = msg.lastSeen;
            }
        }

        if (dateHeader != null) {
            result.add((DateHeader) dateHeader);
        }

        boolean isDifferentSender = isDifferentSender(prev, msg);

        Date date = new Date(msg.timestamp);

        ConversationContext conversation = getConversation(msg.lastSeen);

        // A hidden conversation gets no sender header or time divider for msg, though the date
        // header above may still be present.
        if (conversation != null && conversation.hidden) {
            // nothing to render
        } else if (isDifferentSender || topMost) {
            // A lastSeen change or the top-most position gets a time divider, preceded by the
            // conversation title when the feature flag is on, the context is cached, showAlways is
            // false and the title is non-empty.
            if (conversation != null) {
                boolean showTitle = configString;
                showTitle = showTitle && !conversation.showAlways && !StringChecks.isEmpty(conversation.title);

                if (showTitle) {
                    SenderHeader senderHeader = createSenderHeader(conversation.title, date, msg.lastSeen, topMost);
                    senderHeader.lastSeen = msg.lastSeen;
                    result.add(senderHeader);
                    // Once a sender header leads, the time divider is no longer marked as first.
                    topMost = false;
                }
            }

            TimeDivider timeDivider = createTimeDivider(date, topMost, msg.lastSeen);
            timeDivider.lastSeen = msg.lastSeen;
            result.add(timeDivider);
        } else if (isDifferentDay(prev, msg) && !(msg instanceof TimeDivider)) {
            TimeDivider timeDivider = createTimeDivider(date, topMost, msg.lastSeen);
            timeDivider.lastSeen = msg.lastSeen;
            result.add(timeDivider);
        }

        return result;
    }

    public final TimeDivider createTimeDivider(Date date, boolean isFirst, Long conversationId) {
        // Each factory formats the time with the shared TimeFormatter.formatter and stamps the
        // item with parseTimestamp of that text, so every divider kind sorts by its parsed display
        // time rather than the message's exact time.
        Date tempDate = new Date(date.getTime());
        String displayDate = TimeFormatter.formatter.format(tempDate);
        TimeDivider timeDivider = new TimeDivider(displayDate, parseTimestamp(displayDate), isFirst);
        timeDivider.taskRunner = taskRunner;
        timeDivider.storage = storage;
        timeDivider.lastSeen = conversationId;
        return timeDivider;
    }

    public final DateHeader createDateHeader(Date date, boolean groupNewMessages) {
        Date tempDate = new Date(date.getTime());
        String displayDate = TimeFormatter.formatter.format(tempDate);
        DateHeader dateHeader = new DateHeader(displayDate, parseTimestamp(displayDate), groupNewMessages);
        dateHeader.taskRunner = taskRunner;
        dateHeader.storage = storage;
        return dateHeader;
    }

    private SenderHeader createSenderHeader(String title, Date date, Long conversationId, boolean isFirst) {
        Date tempDate = new Date(date.getTime());
        String displayDate = TimeFormatter.formatter.format(tempDate);
        SenderHeader senderHeader = new SenderHeader(title, displayDate, parseTimestamp(displayDate), isFirst);
        senderHeader.taskRunner = taskRunner;
        senderHeader.storage = storage;
        senderHeader.lastSeen = conversationId;
        return senderHeader;
    }

    public final long parseTimestamp(String date) {
        // One millisecond is subtracted so a divider's timestamp falls strictly below the parsed
        // display time, and findInsertIndex places messages at that time after it.
        return TimeFormatter.parse(date) - 1;
    }

    public void refreshView() {
        // A full refresh needs both a listener and its chatScreen; if either is null this does
        // nothing.
        if (this.listener == null) {
            return;
        }

        ChatScreen chatScreen = ((TimelineRenderer) this.listener).chatScreen;
        if (chatScreen == null) {
            return;
        }

        ((ViewUpdater) chatScreen).refresh();
    }

    public void notifyRangeChanged(Pair<Integer, Integer> range) {
        if (range == null) {
            return;
        }

        // The pair is an inclusive (first, last) index range: (3, 5) becomes updateRange(3, 3).
        int offset = range.first;
        int length = range.second - offset + 1;

        // A range starting at index 0, an empty one, or one reaching past the end of items is not
        // forwarded.
        if (this.listener != null && offset > 0 && length > 0 && range.second < items.size()) {
            ((TimelineRenderer) this.listener).updateRange(offset, length);
        }
    }

    public final int findInsertIndex(long gmtTime, int middle, int end) {
        // Binary search over items, which must be sorted by timestamp; the parameter middle enters
        // as the lower bound, is copied to start, and is then reused as the midpoint.
        int start = middle;
        middle = ((end - middle) / 2) + start;

        // The search stops once start and end are at most one apart, and equal timestamps go after
        // existing ones: with timestamps [10, 20, 30] and gmtTime 20, the range narrows to (1, 2)
        // and 2 is returned.
        if (start == middle) {
            final long startTs = items.get(start).timestamp;
            final long endTs = items.get(end).timestamp;

            if (gmtTime < startTs) return start;
            else if (gmtTime >= endTs) return end + 1;
            else return end;
        } else {
            // A middle item at or before gmtTime keeps middle as the new lower bound, so it stays
            // inside the searched range.
            if (items.get(middle).timestamp <= gmtTime)
                return findInsertIndex(gmtTime, middle, end);
            else
                return findInsertIndex(gmtTime, start, middle);
        }
    }

    /**
     * Whether two adjacent messages belong to the same visual group.
     */
    public final boolean isSameGroup(ChatMessage m1, ChatMessage m2) {
        // Messages group only when m2 has a sender id, both are groupable or both pending, and
        // both fall in the same local minute.
        if (m1 == null || m2 == null) return false;

        if (StringChecks.isEmpty(m2.senderId)) return false;

        if (!(isGroupable(m1) && isGroupable(m2) || (m1.pending && m2.pending))) {
            return false;
        }

        // Minute buckets after the offset: 10:00:05 and 10:00:59 share a bucket, 10:00:59 and
        // 10:01:00 do not.
        long timestamp1 = (m1.timestamp + utcOffset) / (1000 * 60);
        long timestamp2 = (m2.timestamp + utcOffset) / (1000 * 60);

        if (timestamp1 != timestamp2) {
            return false;
        }

        // Groupable pairs must both be sent; otherwise, for a pending pair, the keys must be
        // equal, a null key matching only another null.
        if (this.isGroupable(m1)) {
            return (isSent(m1) && isSent(m2));
        }

        String key1 = m1.getKey();
        String key2 = m2.getKey();

        if (key1 == null) {
            return key2 == null;
        }

        return key1.equals(key2);
    }

    /**
     * Recomputes divider states for the items in [start, end].
     *
     * @return range of items whose state changed, or null if none changed
     */
    public synchronized Pair<Integer, Integer> findChangedRange(List<ChatMessage> list, int start, int end) {
        int size = list.size();
        int lastIndex = size - 1;
        int firstUpdated = -1;
        int lastUpdated = -1;
        boolean grouped;

        // Indices are clamped to the list, so callers may pass index - 1 or index + 1 at the
        // edges; a range that is empty after clamping returns null.
        start = Math.max(start, 0);
        end = Math.min(end, lastIndex);

        if (end < start) {
            return null;
        }

        // When the range starts past 0, the item just above is recomputed too, because whether it
        // ends its group depends on list[start].
        if (start > 0) {
            ChatMessage prev = list.get(start - 1);

            // Its own start-of-group flag comes from the item two above it; the first item of the
            // list always starts a group.
            if (start - 1 < 0) {
                grouped = false;
            } else if (start - 1 == 0) {
                grouped = true;
            } else {
                ChatMessage msg = items.get(start - 1);
                ChatMessage msg2 = items.get(start - 2);

                grouped = !isSameGroup(msg2, msg);
            }

            ChatMessage firstInNextGroup = list.get(start);

            boolean endGrouped = isSameGroup(prev, firstInNextGroup);
            if (updateDividerState(prev, grouped, !endGrouped)) {
                firstUpdated = start - 1;
                lastUpdated = start - 1;
            }

            // list[start] starts a new group exactly when the item above does not continue into
            // it.
            grouped = !endGrouped;
        } else {
            grouped = true;
        }

        // grouped carries whether the current item starts a group, taken from the comparison with
        // the item before it; the last item of the list always ends a group. Example: for A, B, C
        // where only A and B group, A becomes start-only, B end-only, and C both start and end.
        for (int i = start; i <= end; i++) {
            ChatMessage message = list.get(i);
            boolean newState;

            // Last item is an end of the group
            if (i == lastIndex) {
                newState = updateDividerState(message, grouped, true);
            } else {
                ChatMessage nextMessage = list.get(i + 1);

                boolean sameGroup = isSameGroup(message, nextMessage);

                if (sameGroup) {
                    newState = updateDividerState(message, grouped, false);
                    grouped = false;
                } else {
                    newState = updateDividerState(message, grouped, true);
                    grouped = true;
                }
            }

            // The result spans the smallest and largest changed index, including unchanged items
            // between them.
            if (newState) {
                if (firstUpdated == -1) {
                    firstUpdated = i;
                }
                lastUpdated = i;
            }
        }

        if (firstUpdated != -1) {
            return new Pair<>(firstUpdated, lastUpdated);
        }

        return null;
    }

    /**
     * Drops a time divider that no longer has messages after it and
     * inserts one where the day changes.
     *
     * @return true if the item list was changed
     */
    public boolean updateDividerAt(int index) {
        ChatMessage current = getMessageAt(index);
        ChatMessage lastMessage = getMessageAt(index + 1);
        boolean updated = false;

        // A time divider with nothing or another time divider below it has no messages left, so it
        // is removed and the check below moves to the item above.
        if ((current instanceof TimeDivider) && (lastMessage == null || lastMessage instanceof TimeDivider)) {
            items.remove(index);
            updated = true;
            index--;
        }

        current = getMessageAt(index);
        ChatMessage prev = getMessageAt(index - 1);

        // A divider is inserted before current when it starts a new local day compared with the
        // item above, unless that item is a divider already (its time lies 1 ms before its minute,
        // so in a day's first minute it reads as the day before). When the check fires, updated
        // becomes true, so callers know items changed length.
        if (prev != null && current != null && !(current instanceof TimeDivider) && !(prev instanceof TimeDivider)
                && isDifferentDay(prev, current)) {
            Date date = new Date(current.timestamp);
            boolean isFirst = (current.timestamp == -1);
            TimeDivider timeDivider = createTimeDivider(date, isFirst, current.lastSeen);
            items.add(index, timeDivider);
            updated = true;
        }

        return updated;
    }

    public void setMessages(List<ChatMessage> list, boolean addToStart) {
        // With addToStart false, an empty batch still posts LeadingDividerTask so the current
        // first item gets its leading dividers.
        if (StringChecks.isEmpty(list)) {
            if (!addToStart) {
                taskRunner.post(new LeadingDividerTask(this));
            }
            return;
        }

        List<ChatMessage> filtered = filterVisible(list);
        Collections.sort(filtered, new TimelineComparator(this));

        List<ChatMessage> grouped = groupConsecutive(filtered);
        List<ChatMessage> newItems = buildItems(grouped, null, addToStart);

        int last = newItems.size() - 1;
        // Group states are computed on the detached newItems list before it is posted, so
        // AppendBatchTask only has to fix the join with the existing items.
        findChangedRange(newItems, 0, last);

        // Filtering can leave nothing even for a non-empty input; then no task is posted, since
        // AppendBatchTask reads the last item of its list.
        if (StringChecks.isEmpty(newItems) == false) {
            taskRunner.post(new AppendBatchTask(this, newItems));
        }
    }

    /**
     * Returns null for an id with no cached context; the long is boxed for the map lookup.
     */
    public synchronized ConversationContext getConversation(long conversationId) {
        return conversations.get(conversationId);
    }
}
