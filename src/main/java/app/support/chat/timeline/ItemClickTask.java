package app.support.chat.timeline;

import app.chat.message.ChatMessage;
import app.chat.timeline.TimelineView;

/** A tap on a message row, run on the chat's task chain: an unsent message of the user's goes out again. */
public class ItemClickTask implements Runnable {
    public final TimelineView timelineView;
    public final ChatMessage message;

    public ItemClickTask(TimelineView timelineView, ChatMessage message) {
        this.timelineView = timelineView;
        this.message = message;
    }

    @Override
    public void run() {
        timelineView.resend(message);
    }
}
