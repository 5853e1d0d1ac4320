/*
 * Prefixes the system line's body with the conversation's title.
 */
package app.chat.adminmessage;

import android.content.Context;

import app.chat.message.ChatMessage;
import app.chat.message.SenderHeader;

/**
 * The conversation's title with the time, above its first message.
 */
public class SystemPublishIdAdapter extends SystemDateAdapter {

    public SystemPublishIdAdapter(Context context) {
        super(context);
    }

    @Override
    public String text(ChatMessage message) {
        // The message must be a SenderHeader; title "Order" and body "10:30" give "Order · 10:30".
        return ((SenderHeader) message).title + " · " + super.text(message);
    }
}
