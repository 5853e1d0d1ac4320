/*
 * An immutable pair of strings, both fixed in the constructor; nothing checks them, so either may
 * be null.
 */
package app.conversation;

/**
 * What the conversation screen's title shows: when the conversation was created and its title
 * (the first message's sender, else the creation time).
 */
public class ConversationDetails {
    public final String createdAt;
    public final String title;

    public ConversationDetails(String createdAt, String title) {
        this.createdAt = createdAt;
        this.title = title;
    }
}
