/*
 * For each given message, deletes the file at filePath if one is set and clears filePath and
 * needsCleanup. It then saves the whole list once through manager.storage.
 */
package app.conversation;

import java.io.File;
import java.util.List;

import app.chat.message.ExpandableMessage;
import app.common.task.Task;

/**
 * Once the server's copy replaced a file message, its local copy may go: the file is deleted, the
 * message forgets it and is stored again.
 */
public class MessageCleanupTask extends Task {
    public final ConversationManager manager;
    public final List<ExpandableMessage> messages;

    public MessageCleanupTask(ConversationManager manager, List<ExpandableMessage> messages) {
        this.manager = manager;
        this.messages = messages;
    }

    @Override
    public void execute() {
        for (ExpandableMessage message : messages) {
            if (message.filePath != null) {
                // The boolean returned by delete is not checked; filePath is cleared whether or
                // not the file was removed.
                new File(message.filePath).delete();
                message.filePath = null;
            }
            message.needsCleanup = false;
        }
        manager.storage.saveMessages(messages);
    }
}
