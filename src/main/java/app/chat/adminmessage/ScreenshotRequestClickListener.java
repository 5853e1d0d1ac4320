/*
 * Forwards a tap on a screenshot request to the conversation's form screen. It walks from the
 * adapter's listener to that listener's own host listener.
 */
package app.chat.adminmessage;

import android.view.View;

import app.chat.message.ScreenshotRequestMessage;
import app.support.form.ConversationAdapter;
import app.support.form.FormFragment;

/**
 * Click handler for the screenshot attach button.
 */
public class ScreenshotRequestClickListener implements View.OnClickListener {

    public final ScreenshotRequestAdapter adapter;
    public final ScreenshotRequestMessage message;

    public ScreenshotRequestClickListener(ScreenshotRequestAdapter adapter, ScreenshotRequestMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Answered and actionable are checked at click time because the adapter attaches this
        // listener on every bind. If no callback or action listener is set, the tap is ignored.
        if (!message.answered && message.actionEnabled) {
            // Both listeners are read at tap time, so a listener set after binding is still used.
            BaseMessageAdapter.MessageListener callback = adapter.listener;
            if (callback != null) {
                // The adapter's listener must be a ConversationAdapter and its host listener a
                // FormFragment; any other type fails the cast when the user taps.
                ConversationHost actionListener = ((ConversationAdapter) callback).listener;
                if (actionListener != null) {
                    ((FormFragment) actionListener).onScreenshotRequestClicked(message);
                }
            }
        }
    }

}
