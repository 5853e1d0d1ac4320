/*
 * Agent file attachment with an observable handled flag.
 */
package app.chat.message;

/** A file the agent attached to the conversation. */
public class AttachmentMessage extends ChatMessage {
    public AttachmentMessage(String issueId, String messageId, long timestamp, String body, MessageType type) {
        super(issueId, messageId, timestamp, body, false, type);
    }

    /** Set once the user answered what the agent asked about the file. */
    public boolean handled;

    public void setHandled(boolean handled) {
        // Observers are notified on every call, whether or not the flag changed.
        this.handled = handled;
        setChanged();
        notifyObservers();
    }
}
