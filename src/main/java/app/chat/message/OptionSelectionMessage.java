/*
 * The user's option pick, sent as a USER_RESP_FOR_OPTION_INPUT text message that points back at
 * the question's message id; skipped marks a skip instead of a pick.
 */
package app.chat.message;

/** The user's pick among the choices an option message offered (or its skip text). */
public class OptionSelectionMessage extends TextMessage {
    public final OptionInputMessage question;
    public final boolean skipped;

    public OptionSelectionMessage(String body, String createdAt, long epochTime, String origin,
                                  OptionInputMessage question, boolean skipped) {
        // question must be non-null, because its messageId is read below; this message's own ids
        // stay null.
        super(null, null, epochTime, body, MessageType.USER_RESP_FOR_OPTION_INPUT);
        this.createdAt = createdAt;
        this.origin = origin;
        this.question = question;
        this.skipped = skipped;
        this.referredMessageId = question.messageId;
    }

    /**
     * Returns the id captured at construction.
     */
    @Override
    public String getRefers() {
        return referredMessageId;
    }
}
