/*
 * The user's reply to a form, sent as a USER_RESP_FOR_TEXT_INPUT text message that refers to the
 * form's message id.
 */
package app.chat.message;

/** The user's answer to a form the agent or bot asked to be filled in. */
public class ListResponseMessage extends TextMessage {
    public final FormMessage form;
    public final boolean skipped;

    public ListResponseMessage(String body, String createdAt, long epochTime, String origin,
                               FormMessage form, boolean skipped) {
        // Issue and message ids stay null here; form must be non-null, because its messageId is
        // read below.
        super(null, null, epochTime, body, MessageType.USER_RESP_FOR_TEXT_INPUT);
        this.createdAt = createdAt;
        this.origin = origin;
        this.form = form;
        this.skipped = skipped;
        this.referredMessageId = form.messageId;
    }

    /**
     * Returns the form id copied at construction, not a live read of form.messageId.
     */
    @Override
    public String getRefers() {
        return referredMessageId;
    }
}
