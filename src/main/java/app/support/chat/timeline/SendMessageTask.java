/*
 * Sends a skip answer for a form question. The skip text comes from the reply box's selection when
 * that is a FieldDefinition and is otherwise empty; it goes through the view model's message
 * sender for the conversation that conversationSource currently supplies, with the final true
 * argument.
 */
package app.support.chat.timeline;

import app.chat.message.ChatMessage;
import app.chat.message.FormMessage;
import app.chat.timeline.TimelineView;
import app.errors.CodedException;
import app.issue.model.FieldDefinition;

/**
 * Skips the form question the reply box is on: the question's skip text goes out as the user's
 * skipped answer, through the user's conversation engine, on the chat's task chain.
 */
public class SendMessageTask implements Runnable {
    public final TimelineView router;
    public final ChatMessage draft;

    public SendMessageTask(TimelineView router, ChatMessage draft) {
        this.router = router;
        this.draft = draft;
    }

    @Override
    public void run() {
        // With no FieldDefinition selected, the skip still goes out, carrying empty text, rather
        // than being dropped.
        String skipText = router.replyBox.selection instanceof FieldDefinition
                ? ((FieldDefinition) router.replyBox.selection).body : "";
        try {
            // The draft must be a FormMessage for either cast. It is marked submitted only after
            // the sender returns without a CodedException.
            router.messageSender
                    .addOptionResponse(router.conversationSource.get(), skipText, (FormMessage) draft, true);
            ((FormMessage) draft).submitted = true;
        } catch (CodedException e) {
            // the question stays unanswered; the skip bubble can be tapped again
        }
    }
}
