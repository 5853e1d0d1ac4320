/*
 * Enumerates the chat list's row kinds; each kind carries the integer view type the list uses to
 * pick a renderer.
 */
package app.chat.adminmessage;

/**
 * The chat list's row kinds; id is the RecyclerView view type (one renderer each in the registry,
 * the last three are the list's own header, footer and typing rows).
 */
public enum MessageViewType {
    /**
     * Ids run from 1 to 20 with no gaps or repeats. A new kind needs an unused id, because two
     * kinds with the same id could not be told apart as view types.
     */
    USER_TEXT_MESSAGE(1),
    ADMIN_TEXT_MESSAGE(2),
    USER_SCREENSHOT_ATTACHMENT(3),
    ADMIN_ATTACHMENT_IMAGE(4),
    ADMIN_ATTACHMENT_GENERIC(5),
    REQUESTED_APP_REVIEW(6),
    CONFIRMATION_REJECTED(7),
    ADMIN_REQUEST_ATTACHMENT(8),
    REQUEST_FOR_REOPEN(9),
    ADMIN_SUGGESTIONS_LIST(10),
    USER_SELECTABLE_OPTION(11),
    SYSTEM_DATE(12),
    SYSTEM_DIVIDER(13),
    SYSTEM_PUBLISH_ID(14),
    ADMIN_REDACTED_MESSAGE(15),
    USER_REDACTED_MESSAGE(16),
    SYSTEM_CONVERSATION_REDACTED_MESSAGE(17),
    HISTORY_LOADING_VIEW(18),
    CONVERSATION_FOOTER(19),
    AGENT_TYPING_FOOTER(20);

    public final int id;
    /** The same id, under the name the list adapter reads. */
    public final int type;

    MessageViewType(int id) {
        this.id = id;
        this.type = id;
    }
}
