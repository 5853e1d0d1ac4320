/*
 * A task whose execute sends the given BotUnsupportedMessage for its conversation through the
 * manager's domain. All three values are fixed at construction, and nothing here catches what send
 * may throw.
 */
package app.conversation;

import app.chat.message.BotUnsupportedMessage;
import app.common.task.Task;
import app.issue.sync.ConversationContext;

/** Sends the app's answer to a bot input it cannot show. */
public class UnsupportedBotInputTask extends Task {
    public final ConversationManager manager;
    public final BotUnsupportedMessage message;
    public final ConversationContext conversation;

    public UnsupportedBotInputTask(ConversationManager manager, BotUnsupportedMessage message, ConversationContext conversation) {
        this.manager = manager;
        this.message = message;
        this.conversation = conversation;
    }

    @Override
    public void execute() {
        message.send(manager.domain, conversation);
    }
}
