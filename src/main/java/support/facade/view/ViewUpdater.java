/*
 * Adds one refresh call to ChatScreen, for redrawing the entire timeline.
 */
package support.facade.view;

import app.chat.ChatScreen;

/**
 * A chat screen that can draw its whole timeline again.
 */
public interface ViewUpdater extends ChatScreen {
    void refresh();
}
