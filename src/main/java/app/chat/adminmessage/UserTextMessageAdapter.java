/*
 * Inflates and binds the user's text row. Subclasses override text() for what the bubble says and
 * state() for the send-state line, which bindItem shows only when state() is non-null. stateText
 * maps a state to its string resource.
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
import app.chat.message.SendStatus;
import app.chat.message.TextMessage;

/**
 * The user's text message: the text in the user's bubble, under it its send state (sending, sent,
 * or not sent) and the time when the row shows it.
 */
public class UserTextMessageAdapter extends BaseMessageAdapter<UserTextMessageAdapter.Holder, ChatMessage> {

    public UserTextMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hs__msg_txt_user, parent, false));
    }

    @Override
    public void bindItem(Holder holder, ChatMessage message) {
        holder.messageText.setText(text(message));
        applyUserBubble(holder.messageContainer, message.dividerState);
        // state() is called once, and its result drives both the status text and its visibility,
        // so a null state both clears the line and hides it.
        SendStatus state = state(message);
        holder.statusText.setText(state == null ? "" : context.getString(stateText(state)));
        setVisible(holder.statusText, state != null);
        setTextWithBubbleStyle(holder.dateText, message.dividerState, message.getDateString());
        // The accessibility description is the shown text alone, without the send state or the
        // time.
        holder.messageLayout.setContentDescription(text(message));
    }

    public String text(ChatMessage message) {
        return message.body == null ? "" : message.body;
    }

    public SendStatus state(ChatMessage message) {
        // Only a TextMessage carries a state; any other message type gets null and therefore no
        // status line.
        return message instanceof TextMessage ? ((TextMessage) message).state : null;
    }

    /**
     * Any state other than the three checked below, such as one still sending, maps to the sending
     * string, and so does null.
     */
    public static int stateText(SendStatus state) {
        if (state == SendStatus.SENT) {
            return R.string.hs__message_sent;
        }
        if (state == SendStatus.UNSENT_RETRYABLE) {
            return R.string.hs__sending_fail_msg;
        }
        if (state == SendStatus.UNSENT_NOT_RETRYABLE) {
            return R.string.hs__message_not_sent;
        }
        return R.string.hs__sending_msg;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final View messageLayout;
        public final View messageContainer;
        public final TextView messageText;
        public final TextView statusText;
        public final TextView dateText;

        /**
         * The views are looked up once for each inflated row and reused on every rebind.
         */
        public Holder(View itemView) {
            super(itemView);
            messageLayout = itemView.findViewById(R.id.user_text_message_layout);
            messageContainer = itemView.findViewById(R.id.user_message_container);
            messageText = itemView.findViewById(R.id.user_message_text);
            statusText = itemView.findViewById(R.id.user_message_status);
            dateText = itemView.findViewById(R.id.user_date_text);
        }
    }
}
