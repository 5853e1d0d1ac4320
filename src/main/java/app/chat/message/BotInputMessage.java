/*
 * Holds a bot's input request that the app cannot present, keeping botInfo so it can be sent back.
 */
package app.chat.message;

/** An input a bot asks for that the app has no form of. */
public class BotInputMessage extends ChatMessage {
    /** What the bot sent about itself; the unsupported answer sends it back. */
    public String botInfo;

    public BotInputMessage(String issueId, String messageId, long timestamp, String body) {
        super(issueId, messageId, timestamp, body, false, MessageType.BOT_INPUT);
    }
}
