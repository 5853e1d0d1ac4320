/*
 * Inflates and binds the centred system row used for timeline lines that are not messages.
 * Subclasses keep this layout and only override text() to change what the line says.
 */
package app.chat.adminmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.R;

import app.chat.message.ChatMessage;

/**
 * A timeline line that is not a message (the time above a sender's or a day's first message):
 * its text centred.
 */
public class SystemDateAdapter extends BaseMessageAdapter<SystemDateAdapter.Holder, ChatMessage> {

    public SystemDateAdapter(Context context) {
        super(context);
    }

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hs__msg_system, parent, false));
    }

    @Override
    public void bindItem(Holder holder, ChatMessage message) {
        // The text comes from text(), so a subclass's override is used here without any binding
        // code of its own.
        holder.text.setText(text(message));
    }

    public String text(ChatMessage message) {
        // A null body shows as an empty line.
        return message.body == null ? "" : message.body;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        /**
         * The single text view is looked up once for each inflated row.
         */
        public Holder(android.view.View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.system_message_text);
        }
    }
}
