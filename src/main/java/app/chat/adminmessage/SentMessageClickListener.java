/*
 * Opens a screenshot the user sent when its row is tapped, passing the file's path and content
 * type to the fragment reached through the adapter's listener chain.
 */
package app.chat.adminmessage;

import android.view.View;

import app.chat.message.ScreenshotMessage;
import app.chat.message.SendStatus;
import app.chat.timeline.TimelineView;
import app.support.form.ConversationAdapter;
import app.support.form.FormFragment;

public class SentMessageClickListener implements View.OnClickListener {

    public final UserScreenshotAdapter adapter;
    public final ScreenshotMessage message;

    public SentMessageClickListener(UserScreenshotAdapter adapter, ScreenshotMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        BaseMessageAdapter.MessageListener callback = adapter.listener;
        // A null adapter listener gives a null host, so the tap does nothing.
        ConversationHost actionListener = callback == null ? null : ((ConversationAdapter) callback).listener;
        if (actionListener != null) {
            TimelineView timelineView = ((FormFragment) actionListener).viewModel;
            // Only a message that has been sent can be opened
            if (message.state == SendStatus.SENT && timelineView != null) {
                // Messages in any other send state, or a fragment with no viewModel, leave the tap
                // without effect.
                String filePath = message.filePath;
                String contentType = message.contentType;
                ((FormFragment) actionListener).openAttachment(filePath, contentType);
            }
        }
    }

}
