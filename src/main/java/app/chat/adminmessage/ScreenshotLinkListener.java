/*
 * Handles a tap on a link inside a screenshot-request message by passing the URL and the message
 * up to the fragment reached through the adapter's listener chain.
 */
package app.chat.adminmessage;

import com.helpshift.util.HSLinkify;

import app.chat.message.ScreenshotRequestMessage;
import app.support.form.ConversationAdapter;
import app.support.form.FormFragment;

public class ScreenshotLinkListener implements HSLinkify.c {

    public final ScreenshotRequestAdapter adapter;
    public final ScreenshotRequestMessage message;

    public ScreenshotLinkListener(ScreenshotRequestAdapter adapter, ScreenshotRequestMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void a(String url) {
        // If either listener in the chain is null, the tap is ignored; the casts require the
        // adapter's listener to be a ConversationAdapter and its listener a FormFragment.
        BaseMessageAdapter.MessageListener callback = adapter.listener;
        if (callback != null) {
            ConversationHost actionListener = ((ConversationAdapter) callback).listener;
            if (actionListener != null) {
                ((FormFragment) actionListener).onLinkClicked(url, message);
            }
        }
    }

}
