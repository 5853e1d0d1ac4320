package app.chat.adminmessage;

import android.view.View;

import app.chat.message.ScreenshotMessage;
import app.chat.message.SendStatus;
import app.support.core.timeline.TimelineComponent;
import app.chat.timeline.TimelineView;
import app.support.form.ConversationAdapter;
import app.support.form.FormFragment;
import app.support.form.ViewUpdater;

/**
 * Opens the attachment of a screenshot message the user sent.
 */
public class SentMessageClickListener implements View.OnClickListener {

    public final SentMessageAdapter adapter;
    public final ScreenshotMessage message;

    public SentMessageClickListener(SentMessageAdapter adapter, ScreenshotMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    /**
     * The tap is ignored when no action listener is set. The attachment opens only once the
     * message is sent and a timeline view exists.
     */
    @Override
    public void onClick(View v) {
        BaseMessageAdapter.Callback callback = adapter.callback;
        // Assumes the adapter's callback is a ConversationAdapter.
        MessageActionListener actionListener = ((ConversationAdapter) callback).actionListener;
        if (actionListener != null) {
            TimelineView timelineView = ((FormFragment) actionListener).viewModel.conversationController.timelineView;
            // Only a message that has been sent can be opened
            if (message.sendStatus == SendStatus.SENT && timelineView != null) {
                String filePath = message.getFilePath();
                String contentType = message.contentType;
                ((ViewUpdater) ((TimelineComponent) timelineView).viewUpdater).openAttachment(filePath, contentType);
            }
        }
    }

}
