/*
 * Lists every kind of chat row, from user and agent text to screenshots, forms, option inputs and
 * bot actions.
 */
package app.chat.message;

/**
 * Kinds of chat messages; the server's "type" and "origin" decide which one a reply is. The
 * conversation engine goes by the order: the agent's messages that count as unread are 1, 3, 9-16
 * (13 is the form, 10 a file, 11 an image), 18 is a bot input the app cannot answer.
 */
public enum MessageType {
    /**
     * Ordinals run from USER_TEXT as 0 to BOT_UNSUPPORTED as 21; inserting or moving a constant
     * renumbers those after it and changes which kinds count as unread.
     */
    USER_TEXT,
    ADMIN_TEXT,
    CONFIRMATION_ACCEPTED,
    RESOLUTION_REQUESTED,
    CONFIRMATION_REJECTED,
    SCREENSHOT,
    USER_RESP_FOR_TEXT_INPUT,
    USER_RESP_FOR_OPTION_INPUT,
    ADMIN_BOT_CONTROL,
    REQUESTED_SCREENSHOT,
    ADMIN_ATTACHMENT,
    ADMIN_IMAGE_ATTACHMENT,
    ADMIN_TEXT_WITH_TEXT_INPUT,
    FORM,
    ADMIN_TEXT_WITH_OPTION_INPUT,
    FAQ_LIST,
    FAQ_LIST_WITH_OPTION_INPUT,
    OPTION_INPUT,
    BOT_INPUT,
    REQUEST_FOR_AGENT,
    AGENT_ACTION,
    BOT_UNSUPPORTED
}
