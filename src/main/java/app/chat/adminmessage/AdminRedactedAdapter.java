/*
 * Reuses the agent text row, but replaces the body with a fixed placeholder string and dims it.
 */
package app.chat.adminmessage;

import android.content.Context;

import com.helpshift.R;

import app.chat.message.ChatMessage;

/**
 * An agent's message that was removed: the agent's bubble with a dimmed placeholder text.
 */
public class AdminRedactedAdapter extends AdminTextMessageAdapter {

    public AdminRedactedAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(Holder holder, ChatMessage message) {
        super.bindItem(holder, message);
        // Runs after the base bind, which has already set the placeholder through text(), so the
        // dimming applies to that text.
        styleAsDimmed(holder.messageText);
    }

    @Override
    public String text(ChatMessage message) {
        return context.getString(R.string.hs__message_redacted);
    }
}
