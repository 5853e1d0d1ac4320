/*
 * When executed, sends acceptedMessage for the conversation as the active user of the controller's
 * sync client, then marks the review request answered. A CodedException from send skips the
 * answered flag. Either way, the request's action is enabled again afterwards.
 */
package app.conversation;

import app.chat.message.AgentActionMessage;
import app.chat.message.ReviewRequestMessage;
import app.chat.timeline.TimelineView;
import app.common.task.Task;
import app.errors.CodedException;
import app.issue.sync.ConversationContext;

/**
 * Sends the user's answer to a review request; once the server has it, the request counts as
 * answered and its button goes. A failed send leaves the request open for another tap.
 */
public class ReviewAcceptTask extends Task {
    public final TimelineView controller;
    public final AgentActionMessage acceptedMessage;
    public final ConversationContext conversation;
    public final ReviewRequestMessage reviewRequest;

    public ReviewAcceptTask(TimelineView controller, AgentActionMessage acceptedMessage, ConversationContext conversation,
                            ReviewRequestMessage reviewRequest) {
        this.controller = controller;
        this.acceptedMessage = acceptedMessage;
        this.conversation = conversation;
        this.reviewRequest = reviewRequest;
    }

    @Override
    public void execute() {
        try {
            acceptedMessage.send(controller.syncClient.userManager.getActiveUser(), conversation);
            // Reached only when send returned without throwing, so answered stays false after a
            // failure.
            reviewRequest.answered = true;
        } catch (CodedException e) {
            // the button takes taps again
        }
        // Runs after both outcomes; an exception other than CodedException escapes before reaching
        // it.
        reviewRequest.setActionEnabled(true);
    }
}
