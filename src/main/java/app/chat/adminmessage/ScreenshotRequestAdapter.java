/*
 * Binds a screenshot-request message to its row: createViewHolder inflates the layout, and the
 * holder caches its views and tints the bubble's background once. bindItem then sets the body
 * text, attach button, bubble and date each time the row is reused. The attach button is visible
 * only while the message is unanswered, and links in the body become clickable through a
 * ScreenshotLinkListener.
 */
package app.chat.adminmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.NetworkUtils;
import app.chat.message.ChatMessage;
import app.chat.message.ScreenshotRequestMessage;

import com.helpshift.R;

public class ScreenshotRequestAdapter extends BaseMessageAdapter {

    public ScreenshotRequestAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, ChatMessage item) {
        ScreenshotRequestViewHolder viewHolder = (ScreenshotRequestViewHolder) holder;
        ScreenshotRequestMessage message = (ScreenshotRequestMessage) item;

        // The body is converted from HTML before display, and the linkify step at the end of this
        // method works on this converted text.
        viewHolder.messageText.setText(htmlToText(message.body));

        // Passing the negated flag hides the attach button once the request has been answered.
        setVisible(viewHolder.attachButton, !message.answered);

        int bubbleResId = message.dividerState.grouped
                ? R.drawable.hs__chat_bubble_rounded
                : R.drawable.hs__chat_bubble_admin;

        NetworkUtils.applyTintedBackground(context, viewHolder.messageBubble, bubbleResId, R.attr.hs__chatBubbleAdminBackgroundColor);

        if (message.dividerState.showDate) {
            viewHolder.dateText.setText(message.getDateString());
        }
        setVisible(viewHolder.dateText, message.dividerState.showDate);

        // A new listener is attached on each bind, so a tap always refers to the message this
        // reused row currently shows.
        viewHolder.attachButton.setOnClickListener(new ScreenshotRequestClickListener(this, message));

        viewHolder.layout.setContentDescription(describeForAccessibility(message));

        // This must run after setText so links are found in the text just set; each link tap
        // reaches ScreenshotLinkListener with this message.
        linkifyText(viewHolder.messageText, new ScreenshotLinkListener(this, message));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.hs__msg_request_screenshot, parent, false);
        return new ScreenshotRequestViewHolder(view);
    }

    public final class ScreenshotRequestViewHolder extends RecyclerView.ViewHolder {

        public final View layout;
        public final LinearLayout messageBubble;
        public final TextView messageText;
        public final Button attachButton;
        public final TextView dateText;

        public ScreenshotRequestViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.agent_screenshot_request_message_layout);
            messageText = itemView.findViewById(R.id.admin_attachment_request_text);
            attachButton = itemView.findViewById(R.id.admin_attach_screenshot_button);
            messageBubble = itemView.findViewById(R.id.admin_message);
            dateText = itemView.findViewById(R.id.admin_date_text);

            // The holder is a non-static inner class, so it can use the adapter's context; the
            // inflated background is tinted once here, while bindItem applies the grouped or admin
            // bubble with the same color attribute on each bind.
            NetworkUtils.applyTint(context, messageBubble.getBackground(), R.attr.hs__chatBubbleAdminBackgroundColor);
        }
    }

}
