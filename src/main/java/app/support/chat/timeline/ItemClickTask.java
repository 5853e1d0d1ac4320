/*
 * Retries sending a tapped chat row, but only when the row is a text message in the retryable
 * unsent state and the timeline's listener is a FormFragment.
 */
package app.support.chat.timeline;

import app.chat.message.ChatMessage;
import app.chat.message.SendStatus;
import app.chat.message.TextMessage;
import app.chat.timeline.TimelineView;
import app.common.task.Task;
import app.support.form.FormFragment;

/**
 * A tap on a chat row: a text message that could not be sent is sent again.
 */
public class ItemClickTask extends Task {
    public final TimelineView timelineView;
    public final ChatMessage message;

    public ItemClickTask(TimelineView timelineView, ChatMessage message) {
        this.timelineView = timelineView;
        this.message = message;
    }

    @Override
    public void execute() {
        // All three conditions must hold. A sent, pending or non-retryable message, another
        // message type, or another kind of listener falls through silently with no feedback.
        if (message instanceof TextMessage && ((TextMessage) message).state == SendStatus.UNSENT_RETRYABLE
                && timelineView.listener instanceof FormFragment) {
            ((FormFragment) timelineView.listener).send((TextMessage) message);
        }
    }
}
