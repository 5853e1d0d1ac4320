/*
 * Screenshot request whose answered flag is changed, persisted and announced together by
 * markAnswered.
 */
package app.chat.message;

/** The agent asks for a screenshot; answered once the user attached one. */
public class ScreenshotRequestMessage extends ChatMessage {
    public boolean answered;

    public ScreenshotRequestMessage(String issueId, String messageId, long timestamp, String body) {
        super(issueId, messageId, timestamp, body, false, MessageType.REQUESTED_SCREENSHOT);
    }

    /** Marks it answered, keeps it in the platform's store and tells observers. */
    public void markAnswered(Object platform, boolean answered) {
        this.answered = answered;
        // The message is saved only when the given platform is a StorageContext; any other object,
        // or null, skips the save, but observers are still told.
        if (platform instanceof app.push.StorageContext) {
            ((app.push.StorageContext) platform).getMessageDao().save(this);
        }
        setChanged();
        notifyObservers();
    }
}
