/*
 * Renders the offered options as a bulleted list in the user's bubble, after any body text, and
 * shows no send state.
 */
package app.chat.adminmessage;

import android.content.Context;

import app.chat.message.ChatMessage;
import app.chat.message.OptionInputMessage;
import app.chat.message.SendStatus;
import app.issue.model.ItemGroup;

/**
 * The choices the user is offered: each option on its own line in the user's bubble.
 */
public class UserOptionAdapter extends UserTextMessageAdapter {

    public UserOptionAdapter(Context context) {
        super(context);
    }

    @Override
    public String text(ChatMessage message) {
        StringBuilder text = new StringBuilder(super.text(message));
        for (ItemGroup.KeyValue option : ((OptionInputMessage) message).input.options) {
            // A newline goes only between entries: body "Pick one" with options Yes and No gives
            // "Pick one\n• Yes\n• No", while an empty body gives "• Yes\n• No".
            text.append(text.length() > 0 ? "\n" : "").append("• ").append(option.key);
        }
        return text.toString();
    }

    @Override
    public SendStatus state(ChatMessage message) {
        // A null state hides the status line.
        return null;
    }
}
