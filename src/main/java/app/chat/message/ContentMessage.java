/*
 * Holds an agent message whose body is the title and whose chattinUrl gives where the content
 * lives.
 */
package app.chat.message;

/** An agent's message that shows content beyond text: its title and where the content is. */
public class ContentMessage extends ChatMessage {
    public final String chattinUrl;

    public ContentMessage(String issueId, String messageId, String title, long timestamp, String chattinUrl, MessageType type) {
        super(issueId, messageId, timestamp, title, false, type);
        this.chattinUrl = chattinUrl;
    }
}
