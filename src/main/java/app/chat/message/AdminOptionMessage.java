/*
 * Agent text message that carries its own option input, which is created empty for each message.
 */
package app.chat.message;

/** An agent's or bot's text that offers choices; answered choices are cleared. */
public class AdminOptionMessage extends ChatMessage {
    public final OptionInput input = new OptionInput();

    public AdminOptionMessage(String issueId, String messageId, long timestamp, String body) {
        super(issueId, messageId, timestamp, body, false, MessageType.ADMIN_TEXT_WITH_OPTION_INPUT);
    }
}
