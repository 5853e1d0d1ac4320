/*
 * Adds top-most dividers above the timeline's first item when that item is not already a divider.
 * Nothing changes for an empty timeline or when createDividers returns no items; otherwise the
 * dividers are inserted at index 0 and the renderer is told how many rows were added.
 */
package app.chat.timeline;

import app.chat.message.ChatMessage;
import app.chat.message.DividerItem;
import support.util.StringChecks;
import java.util.List;
import app.common.task.Task;

public class LeadingDividerTask extends Task {
    public final MessageTimeline timeline;

    public LeadingDividerTask(MessageTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public void execute() {
        if (this.timeline.items.size() == 0) return;
        ChatMessage msg = this.timeline.items.get(0);
        if (this.timeline.isDividerItem(msg)) return;
        boolean configString = this.timeline.taskRunner.features.isEnabled("showConversationInfoScreen");
        List<DividerItem> dividers = this.timeline.createDividers(null, msg, true, configString);
        if (StringChecks.isEmpty(dividers)) return;
        this.timeline.items.addAll(0, dividers);
        if (this.timeline.listener != null) {
            int length = dividers.size();
            ((TimelineRenderer) this.timeline.listener).insertRange(0, length);
        }
    }
}
