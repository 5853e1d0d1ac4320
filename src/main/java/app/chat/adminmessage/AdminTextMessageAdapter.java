/*
 * Inflates and binds the agent's text row. Subclasses change only what text() returns or restyle
 * the row after bindItem, so the layout, the bubble and the date handling stay shared. The bubble
 * and the time line are both styled from the message's dividerState.
 */
package app.chat.adminmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.R;

import app.chat.message.ChatMessage;

/**
 * An agent's text message (and, through its own instance, a request to reopen): the text in the
 * agent's bubble with its links, the time when the row shows it.
 */
public class AdminTextMessageAdapter extends BaseMessageAdapter<AdminTextMessageAdapter.Holder, ChatMessage> {

    public AdminTextMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hs__msg_txt_admin, parent, false));
    }

    @Override
    public void bindItem(Holder holder, ChatMessage message) {
        // The text passes through htmlToText, so markup in the body is rendered rather than shown
        // raw.
        holder.messageText.setText(htmlToText(text(message)));
        applyAdminBubble(holder.messageContainer, message.dividerState);
        setTextWithAdminStyle(holder.dateText, message.dividerState, message.getDateString());
        // The accessibility description is built from the whole message, not only from the text
        // shown.
        holder.messageLayout.setContentDescription(describeForAccessibility(message));
    }

    /** The text the row shows; a redacted row shows its placeholder instead. */
    public String text(ChatMessage message) {
        // A null body shows as empty text rather than failing.
        return message.body == null ? "" : message.body;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final View messageLayout;
        public final View messageContainer;
        public final TextView messageText;
        public final TextView dateText;

        /**
         * The views are looked up once here and reused each time the recycled row is rebound.
         */
        public Holder(View itemView) {
            super(itemView);
            messageLayout = itemView.findViewById(R.id.admin_text_message_layout);
            messageContainer = itemView.findViewById(R.id.admin_message_container);
            messageText = itemView.findViewById(R.id.admin_message_text);
            dateText = itemView.findViewById(R.id.admin_date_text);
        }
    }
}
