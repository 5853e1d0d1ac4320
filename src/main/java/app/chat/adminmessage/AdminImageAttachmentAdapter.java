/*
 * Reuses the agent text row and only swaps in the attached file's name as the row's text.
 */
package app.chat.adminmessage;

import android.content.Context;

import app.chat.message.ChatMessage;
import app.chat.message.ExpandableMessage;

/**
 * An image the agent attached: its file name in the agent's bubble.
 */
public class AdminImageAttachmentAdapter extends AdminTextMessageAdapter {

    public AdminImageAttachmentAdapter(Context context) {
        super(context);
    }

    @Override
    public String text(ChatMessage message) {
        // The message must be an ExpandableMessage; a null name falls back to the body, and a null
        // body falls back to an empty string.
        String name = ((ExpandableMessage) message).fileName;
        return name != null ? name : super.text(message);
    }
}
