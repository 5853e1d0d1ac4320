/*
 * Reuses the user text row to show a screenshot's labelled file name and its send state, and puts
 * a click listener on the bubble.
 */
package app.chat.adminmessage;

import android.content.Context;

import com.helpshift.R;

import app.chat.message.ChatMessage;
import app.chat.message.ScreenshotMessage;
import app.chat.message.SendStatus;

/**
 * A screenshot the user attached: its file name in the user's bubble with its send state; a tap
 * on a sent one opens it.
 */
public class UserScreenshotAdapter extends UserTextMessageAdapter {

    public UserScreenshotAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(Holder holder, ChatMessage message) {
        super.bindItem(holder, message);
        // A new listener is set on every bind because recycled rows are rebound to other messages.
        holder.messageContainer.setOnClickListener(new SentMessageClickListener(this, (ScreenshotMessage) message));
    }

    @Override
    public String text(ChatMessage message) {
        // With label "Screenshot" and file "a.png", the text is "[Screenshot] a.png".
        return "[" + context.getString(R.string.hs__screenshot_label) + "] " + ((ScreenshotMessage) message).fileName;
    }

    @Override
    public SendStatus state(ChatMessage message) {
        return ((ScreenshotMessage) message).state;
    }
}
