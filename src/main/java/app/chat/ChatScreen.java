/*
 * Callback interface that reports a changed range of timeline rows by its start index and count.
 */
package app.chat;

/**
 * The conversation's screen, told when rows of its timeline changed.
 */
public interface ChatScreen {
    void onItemsChanged(int startIndex, int count);
}
