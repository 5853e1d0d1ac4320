/*
 * Prepends an already built batch of timeline items to the shared MessageTimeline list and repairs
 * the join with the items that were there before. Dividers between the batch's last item and the
 * old first item are added first, the batch is inserted at index 0 and reported to the renderer,
 * then dividers and group states at the join are fixed and the view is refreshed or range-updated.
 */
package app.chat.timeline;

import app.chat.message.ChatMessage;
import app.chat.message.DividerItem;
import support.util.StringChecks;
import java.util.List;
import support.util.Pair;
import app.common.task.Task;

public class AppendBatchTask extends Task {
    public final List pendingItems;
    public final MessageTimeline timeline;

    public AppendBatchTask(MessageTimeline timeline, List pendingItems) {
        this.timeline = timeline;
        this.pendingItems = pendingItems;
    }

    @Override
    public void execute() {
        int size = pendingItems.size();
        int lastPending = size - 1;
        // Needs a non-empty batch; setMessages posts this task only when its list has items.
        ChatMessage lastMessage = (ChatMessage) pendingItems.get(lastPending);
        ChatMessage firstMessage = !StringChecks.isEmpty(this.timeline.items) ? this.timeline.items.get(0) : null;
        boolean configString = this.timeline.taskRunner.features.isEnabled("showConversationInfoScreen");
        List<DividerItem> dividers = this.timeline.createDividers(lastMessage, firstMessage, false, configString);
        // The join dividers are appended to pendingItems itself, so they land between the batch
        // and the old first item.
        pendingItems.addAll(dividers);
        // length includes those dividers, so lastAdded below is the index of the last newly
        // inserted item.
        int length = pendingItems.size();
        this.timeline.items.addAll(0, pendingItems);
        if (this.timeline.listener != null) {
            ((TimelineRenderer) this.timeline.listener).insertRange(0, length);
        }
        int lastAdded = length - 1;
        boolean dividerChanged = this.timeline.updateDividerAt(lastAdded);
        Pair<Integer, Integer> range = this.timeline.findChangedRange(this.timeline.items, lastAdded, length + 1);
        if (dividerChanged) {
            this.timeline.refreshView();
        } else if (range != null) {
            this.timeline.notifyRangeChanged(range);
        }
    }
}
