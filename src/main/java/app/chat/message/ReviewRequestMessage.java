/*
 * Review request carried with the plain ADMIN_TEXT type, so only this class, not the type, sets it
 * apart; answered starts false.
 */
package app.chat.message;

/** The agent asks the user to review the app; answered once the user took the review button. */
public class ReviewRequestMessage extends ChatMessage {
    public boolean answered;

    public ReviewRequestMessage(String issueId, String messageId, long timestamp, String body) {
        super(issueId, messageId, timestamp, body, false, MessageType.ADMIN_TEXT);
    }
}
