/*
 * Agent-side message whose actionType and botContinues are set after construction.
 */
package app.chat.message;

/** A bot starting or ending its part of the conversation (actionType bot_started / bot_ended). */
public class BotControlMessage extends ChatMessage {
    public String actionType;
    /** On bot_ended: whether the bot goes on in this conversation. */
    public boolean botContinues;

    public BotControlMessage(String issueId, String messageId, long timestamp, String body) {
        // Always built with include set to false and the bot control type.
        super(issueId, messageId, timestamp, body, false, MessageType.ADMIN_BOT_CONTROL);
    }
}
