/*
 * An immutable pair of cursor strings, set in the constructor and never changed afterwards.
 */
package app.conversation;

/**
 * Where the history loader goes on: the creation time of the oldest conversation shown and of
 * its oldest message shown.
 */
public class PageCursor {
    public final String conversationCursor;
    public final String messageCursor;

    public PageCursor(String conversationCursor, String messageCursor) {
        this.conversationCursor = conversationCursor;
        this.messageCursor = messageCursor;
    }
}
