/*
 * A message row that stands for a run of messages, with groupSize counting them.
 */
package app.chat.message;

/**
 * A message of which a run of consecutive ones shows as one row: the last of the run, with the
 * run's length.
 */
public class GroupedMessage extends ChatMessage {
    /**
     * Starts at 1, since a message that was never grouped is a run of itself.
     */
    public int groupSize = 1;

    public GroupedMessage(String issueId, String messageId, long timestamp, String body, MessageType type) {
        super(issueId, messageId, timestamp, body, false, type);
    }
}
