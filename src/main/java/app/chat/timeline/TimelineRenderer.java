/*
 * Forwards the timeline's changes to the chat screen and tracks whether the pending-send indicator
 * is shown.
 */
package app.chat.timeline;

import app.chat.ChatScreen;
import support.facade.view.ViewUpdater;

/**
 * Passes the timeline's changes on to its chat screen: changed and inserted rows, a full redraw,
 * and whether messages are waiting to be sent.
 */
public class TimelineRenderer implements TimelineListener {
    public final ChatScreen chatScreen;
    public final MessageTimeline timeline;
    public boolean pendingShown;

    public TimelineRenderer(ChatScreen chatScreen, MessageTimeline timeline) {
        this.chatScreen = chatScreen;
        this.timeline = timeline;
    }

    public void updateRange(int start, int count) {
        chatScreen.onItemsChanged(start, count);
    }

    /**
     * The range is not used; the whole screen refreshes, which requires the chat screen to also be
     * a ViewUpdater.
     */
    public void insertRange(int start, int count) {
        ((ViewUpdater) chatScreen).refresh();
    }

    public void redraw() {
        // Covers every row, from 0 to the timeline's current item count.
        chatScreen.onItemsChanged(0, timeline.items.size());
    }

    public void showPending() {
        // Only the flag changes here; nothing is drawn.
        pendingShown = true;
    }

    public void hidePending() {
        pendingShown = false;
    }
}
