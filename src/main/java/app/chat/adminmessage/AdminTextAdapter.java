/*
 * Shows a confirmation-rejected message as a fixed, localized admin text in an admin bubble, with
 * an optional date line. createViewHolder inflates the layout from the parent's context. The
 * holder caches the four views, and bindItem fills them for each message.
 */
package app.chat.adminmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.R;

import app.chat.message.ConfirmationRejectedMessage;
import app.chat.message.DividerState;

public class AdminTextAdapter extends BaseMessageAdapter<AdminTextAdapter.AdminTextHolder, ConfirmationRejectedMessage> {

    public AdminTextAdapter(Context context) {
        super(context);
    }

    @Override
    public AdminTextHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hs__msg_txt_admin, parent, false);

        return new AdminTextHolder(view);
    }

    @Override
    public void bindItem(AdminTextHolder view, ConfirmationRejectedMessage message) {
        // The text comes from a string resource and not from the message, so every such message
        // shows the same wording.
        view.messageText.setText(R.string.hs__cr_msg);
        DividerState ds = message.dividerState;
        // Grouped messages get the rounded bubble and the others the admin bubble, as chosen in
        // applyAdminBubble.
        applyAdminBubble(view.messageContainer, message.dividerState);
        // The date text is written only when it will be shown. setVisible below still runs every
        // time, so a recycled holder hides a stale date.
        if (ds.showDate) {
            view.dateText.setText(message.getDateString());
        }
        view.messageLayout.setContentDescription(describeForAccessibility(message));
        setVisible(view.dateText, ds.showDate);
    }

    public final class AdminTextHolder extends RecyclerView.ViewHolder {
        public final View messageLayout;
        public final View messageContainer;
        public final TextView messageText;
        public final TextView dateText;

        public AdminTextHolder(View itemView) {
            super(itemView);
            messageLayout = itemView.findViewById(R.id.admin_text_message_layout);
            messageText = (TextView) itemView.findViewById(R.id.admin_message_text);
            dateText = (TextView) itemView.findViewById(R.id.admin_date_text);
            messageContainer = itemView.findViewById(R.id.admin_message_container);
        }
    }
}
