/*
 * Binds a review-request chat message to its row view: createViewHolder inflates the row and
 * caches its child views in a holder, and bindItem fills that holder from the message on every
 * bind. The button is shown only while the message is unanswered, and it gets a click listener
 * only when the message's action is enabled. The bubble shape and the date line both follow the
 * message's divider state.
 */
package app.chat.adminmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.NetworkUtils;
import app.chat.message.ChatMessage;
import app.chat.message.ReviewRequestMessage;

import com.helpshift.R;

public class AdminReviewRequestAdapter extends BaseMessageAdapter {

    public AdminReviewRequestAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, ChatMessage item) {
        ReviewRequestViewHolder viewHolder = (ReviewRequestViewHolder) holder;
        ReviewRequestMessage message = (ReviewRequestMessage) item;

        // The text is a fixed string resource, so every review-request row shows the same wording
        // whatever the message holds.
        viewHolder.messageText.setText(R.string.hs__review_request_message);

        if (message.answered) {
            viewHolder.requestButton.setVisibility(View.GONE);
        } else {
            viewHolder.requestButton.setVisibility(View.VISIBLE);
        }

        // Grouped messages get the rounded bubble and ungrouped ones the admin bubble; either way
        // it is tinted with the admin background color attribute.
        int bubbleResId = message.dividerState.grouped
                ? R.drawable.hs__chat_bubble_rounded
                : R.drawable.hs__chat_bubble_admin;

        NetworkUtils.applyTintedBackground(context, viewHolder.messageContainer, bubbleResId, R.attr.hs__chatBubbleAdminBackgroundColor);

        // The date text is written only when it will be shown; when hidden, the view may keep an
        // older date, but setVisible below keeps it out of sight.
        if (message.dividerState.showDate) {
            viewHolder.dateText.setText(message.getDateString());
        }
        setVisible(viewHolder.dateText, message.dividerState.showDate);

        if (message.actionEnabled) {
            viewHolder.requestButton.setOnClickListener(new ReviewRequestClickListener(this, message));
        } else {
            // Clearing the listener matters because holders are reused: without it, a row bound
            // earlier to an enabled message would still react to taps.
            viewHolder.requestButton.setOnClickListener(null);
        }

        viewHolder.layout.setContentDescription(describeForAccessibility(message));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.hs__msg_review_request, parent, false);
        return new ReviewRequestViewHolder(view);
    }

    public final class ReviewRequestViewHolder extends RecyclerView.ViewHolder {

        public final View layout;
        public final View messageContainer;
        public final TextView messageText;
        public final TextView dateText;
        public final Button requestButton;

        /**
         * Each child view is looked up once per inflated row, so bindItem can reuse the fields
         * without searching the view tree again.
         */
        public ReviewRequestViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.admin_review_message_layout);
            messageText = itemView.findViewById(R.id.review_request_message);
            requestButton = itemView.findViewById(R.id.review_request_button);
            dateText = itemView.findViewById(R.id.review_request_date);
            messageContainer = itemView.findViewById(R.id.review_request_message_container);
        }
    }

}
