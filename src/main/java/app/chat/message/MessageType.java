package app.chat.message;

/**
 * Kinds of chat messages; the server's "type" and "origin" decide which one a reply is.
 */
public enum MessageType {
    USER_TEXT,
    ADMIN_TEXT,
    RESOLUTION_REQUESTED,
    CONFIRMATION_ACCEPTED,
    CONFIRMATION_REJECTED,
    SCREENSHOT
}
