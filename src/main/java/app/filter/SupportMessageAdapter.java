/*
 * A list section with at most one row: a help desk message that opens the help desk when tapped.
 * The row exists while either flag is set, and its text is restyled to light variants when only
 * new notifications are pending.
 */
package app.filter;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;
import app.ui.viewholders.ActivityViewHolder;

import app.support.HelpDeskLauncher;
import app.sections.BaseContext;
import app.sections.Section;

import soltator.web.app.R;

public class SupportMessageAdapter extends Section {
    
    public final int lightTextColor;
    public final AppCompatActivity activity;
    public boolean hasUnreadMessages;
    public boolean hasNewNotifications;
    
    public SupportMessageAdapter(BaseContext baseContext, AppCompatActivity appCompatActivity) {
        super(baseContext);
        
        this.activity = appCompatActivity;
        // The light color is resolved once here and is used for the created text in the restyled
        // case.
        this.lightTextColor = ContextCompat.getColor(this.activity, R.color.light_text);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
        
        viewHolder.image.setImageResource(R.mipmap.ic_launcher);
        String message = this.activity.getResources().getString(R.string.helpshift_message_available);
        
        // For example, hasUnreadMessages false with hasNewNotifications true takes the else
        // branch, while hasUnreadMessages true shows the text unchanged whatever the other flag
        // is.
        if (this.hasUnreadMessages || !this.hasNewNotifications) {
            viewHolder.message.setText(message);
        } else {
            // replaceAll swaps three style tokens inside the message string for lighter
            // counterparts. The first argument is a regular expression, though these tokens hold
            // no special characters.
            viewHolder.message.setText(message
                    .replaceAll("medium-interactive-14", "medium-none-interactive-14")
                    .replaceAll("medium-dark-text", "medium-light-text")
                    .replaceAll("book-dark", "book-light"));
            viewHolder.created.setTextColor(this.lightTextColor);
        }
    }
    
    @Override
    public int getItemCount() {
        return (this.hasUnreadMessages || this.hasNewNotifications) ? 1 : 0;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final ActivityViewHolder viewHolder = new ActivityViewHolder(CommonHelpers.inflateView(parent, R.layout.notification_item, parent, false));
        viewHolder.itemView.setOnClickListener(v -> HelpDeskLauncher.launch(this.activity, new String[0]));
        return viewHolder;
    }
}
