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
    SCREENSHOT,
    // the conversation engine's bot and option messages
    REQUESTED_SCREENSHOT,
    ADMIN_TEXT_WITH_TEXT_INPUT,
    ADMIN_TEXT_WITH_OPTION_INPUT,
    FAQ_LIST_WITH_OPTION_INPUT,
    OPTION_INPUT,
    USER_RESP_FOR_TEXT_INPUT,
    USER_RESP_FOR_OPTION_INPUT,
    ADMIN_BOT_CONTROL
}
