/*
 * Form question message whose submitted flag starts false and decides whether
 * TimelineView.prepareSend treats it as awaiting an answer.
 */
package app.chat.message;

/** A form the agent or bot asks the user to fill in; unread until submitted. */
public class FormMessage extends ChatMessage {
    public boolean submitted;

    public FormMessage(String issueId, String messageId, long timestamp, String body, MessageType type) {
        super(issueId, messageId, timestamp, body, false, type);
    }
}
