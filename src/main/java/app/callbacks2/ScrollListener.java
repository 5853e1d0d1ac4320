/*
 * Callback that is fired when scrolling reaches the bottom or the top.
 */
package app.callbacks2;

public interface ScrollListener {
    void onScrollBottom();
    void onScrollTop();
}
