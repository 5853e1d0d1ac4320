/*
 * Option message whose OptionInput exists from construction, so readers never meet a null input;
 * referredType stays null until set.
 */
package app.chat.message;

/** The choices asked for by an earlier message (referredType tells which kind it was). */
public class OptionInputMessage extends ChatMessage {
    public final OptionInput input = new OptionInput();
    public MessageType referredType;

    public OptionInputMessage(String issueId, String messageId, long timestamp, String body) {
        super(issueId, messageId, timestamp, body, false, MessageType.OPTION_INPUT);
    }
}
