/*
 * Fixed set of system message kinds, with NONE as one of the named values.
 */
package app.chat.message;

public enum SystemMessageType {
    NONE,
    CONVERSATION_ENDED_MESSAGE,
    START_NEW_CONVERSATION,
    CSAT_RATING,
    ARCHIVAL_MESSAGE,
    AUTHOR_MISMATCH,
    REJECTED_MESSAGE,
    REDACTED_STATE,
}
