/*
 * Reuses the user text row with a fixed placeholder, dims it, and never shows a send state.
 */
package app.chat.adminmessage;

import android.content.Context;

import com.helpshift.R;

import app.chat.message.ChatMessage;
import app.chat.message.SendStatus;

/**
 * The user's message that was removed: the user's bubble with a dimmed placeholder text.
 */
public class UserRedactedAdapter extends UserTextMessageAdapter {

    public UserRedactedAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(Holder holder, ChatMessage message) {
        super.bindItem(holder, message);
        // Applied after the base bind has already set the placeholder text.
        styleAsDimmed(holder.messageText);
    }

    @Override
    public String text(ChatMessage message) {
        return context.getString(R.string.hs__message_redacted);
    }

    @Override
    public SendStatus state(ChatMessage message) {
        // Null makes the base bind clear the status line and hide it.
        return null;
    }
}
