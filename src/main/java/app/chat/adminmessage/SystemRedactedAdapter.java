/*
 * Shows a group of removed messages as one system line with a pluralised count.
 */
package app.chat.adminmessage;

import android.content.Context;

import com.helpshift.R;

import app.chat.message.ChatMessage;
import app.chat.message.GroupedMessage;

/**
 * A run of removed messages, shown as one line with their count.
 */
public class SystemRedactedAdapter extends SystemDateAdapter {

    public SystemRedactedAdapter(Context context) {
        super(context);
    }

    @Override
    public String text(ChatMessage message) {
        int count = ((GroupedMessage) message).groupSize;
        // The count picks the plural form and is also passed as the format argument, so 1 selects
        // the singular text and 3 the plural text with "3".
        return context.getResources().getQuantityString(R.plurals.hs__conversation_redacted_status, count, count);
    }
}
