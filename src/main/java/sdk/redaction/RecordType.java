package sdk.redaction;

/**
 * Whether a redaction Record concerns a user or conversations.
 */
public enum RecordType {
    USER, CONVERSATION
}
