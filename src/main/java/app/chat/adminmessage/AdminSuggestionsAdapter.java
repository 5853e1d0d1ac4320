/*
 * Renders an FAQ-suggestion message as an optional admin text bubble, then a table of tappable
 * suggested questions with divider rows between them, then an optional date line. createViewHolder
 * inflates the container layout and the holder caches its child views. bindItem fills those views
 * for one FaqListMessage. Holders are reused across messages, so bindItem resets visibility and
 * clears the table on every call instead of relying on the state a previous bind left behind.
 */
package app.chat.adminmessage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.R;

import app.chat.message.DividerState;
import app.chat.message.FaqListMessage;
import app.util.FileUtils;
import app.util.NetworkUtils;

/**
 * Binds FaqListMessage items, and sets a FaqLinkListener on body links and a FaqItemClickListener
 * on each suggestion, each given this adapter and the message.
 */
public class AdminSuggestionsAdapter extends BaseMessageAdapter<AdminSuggestionsAdapter.AdminSuggestionsHolder, FaqListMessage> {

    public AdminSuggestionsAdapter(Context context) {
        super(context);
    }

    @Override
    public AdminSuggestionsHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.hs__msg_admin_suggesstions_container, parent, false);
        return new AdminSuggestionsHolder(view);
    }

    @Override
    public void bindItem(AdminSuggestionsHolder holder, FaqListMessage message) {
        // An empty body hides the bubble so the suggestion list stands alone. Visibility is set in
        // both branches because a reused holder may still carry the other state.
        if (!FileUtils.isEmpty(message.body)) {
            holder.messageContainer.setVisibility(View.VISIBLE);
            holder.messageText.setText(htmlToText(message.body));
            applyAdminBubble(holder.messageContainer, message.dividerState);
            holder.messageContainer.setContentDescription(describeForAccessibility(message));
            linkifyText(holder.messageText, new FaqLinkListener(this, message));
        } else {
            holder.messageContainer.setVisibility(View.GONE);
        }

        // Without this clear, a reused holder would keep the rows of the message it showed before
        // and append the new ones after them.
        holder.suggestionsList.removeAllViews();
        TableRow lastRow = null;
        for (FaqListMessage.FaqItem suggestion : message.items) {
            // Inflating with a null parent means the layout_ attributes on the item layout's root
            // are not applied.
            View suggestionView = LayoutInflater.from(context).inflate(R.layout.hs__msg_admin_suggesstion_item, null);
            TextView suggestionText = (TextView) suggestionView.findViewById(R.id.admin_suggestion_message);
            suggestionText.setText(suggestion.question);
            Drawable drawable;
            // Slot 2 is the end slot in the relative array and the right slot in the plain array.
            // From API 17 the relative form is used, so the tinted arrow follows the text
            // direction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Drawable[] compoundDrawables = suggestionText.getCompoundDrawablesRelative();
                drawable = compoundDrawables[2];
            } else {
                Drawable[] compoundDrawables = suggestionText.getCompoundDrawables();
                drawable = compoundDrawables[2];
            }
            NetworkUtils.applyTint(context, drawable, R.attr.hs__adminFaqSuggestionArrowColor);
            TableRow suggestionRow = new TableRow(context);
            suggestionRow.addView(suggestionView);
            View divider = LayoutInflater.from(context).inflate(R.layout.hs__section_divider, null);
            View dividerLine = divider.findViewById(R.id.divider);
            // The divider colour comes from the theme attribute each time, so it follows the
            // current theme.
            int dividerColor = NetworkUtils.getThemeColor(context, R.attr.hs__contentSeparatorColor);
            dividerLine.setBackgroundColor(dividerColor);
            // Every suggestion is followed by its own divider row. lastRow always points at the
            // newest divider so the final one can be removed after the loop.
            lastRow = new TableRow(context);
            lastRow.addView(divider);
            holder.suggestionsList.addView(suggestionRow);
            holder.suggestionsList.addView(lastRow);
            suggestionView.setOnClickListener(new FaqItemClickListener(this, message, suggestion));
        }
        // Drops the trailing divider so dividers sit only between suggestions. For three
        // suggestions the loop adds six rows and five remain.
        holder.suggestionsList.removeView(lastRow);

        DividerState ds = message.dividerState;
        // Visibility is set even when the date is hidden, so a recycled holder does not keep an
        // old date visible.
        setVisible(holder.dateText, ds.showDate);
        if (ds.showDate) {
            holder.dateText.setText(message.getDateString());
        }
        // The outer layout gets the same sender-and-text description as the bubble, so
        // accessibility services read the message as one unit.
        holder.messageLayout.setContentDescription(describeForAccessibility(message));
    }

    public final class AdminSuggestionsHolder extends RecyclerView.ViewHolder {
        public final View messageLayout;
        public final View messageContainer;
        public final TextView messageText;
        public final TextView dateText;
        public final TableLayout suggestionsList;

        public AdminSuggestionsHolder(View itemView) {
            super(itemView);
            messageLayout = itemView.findViewById(R.id.admin_suggestion_message_layout);
            suggestionsList = (TableLayout) itemView.findViewById(R.id.suggestionsListStub);
            messageText = (TextView) itemView.findViewById(R.id.admin_message_text);
            messageContainer = itemView.findViewById(R.id.admin_message_container);
            dateText = (TextView) itemView.findViewById(R.id.admin_date_text);
        }
    }
}
