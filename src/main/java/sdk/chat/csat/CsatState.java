package sdk.chat.csat;

/** Where a conversation's customer survey stands. */
public enum CsatState {
    /**
     * No survey has been submitted for the conversation.
     */
    NONE,
    SUBMITTED_NOT_SYNCED,
    SUBMITTED_SYNCED
}
