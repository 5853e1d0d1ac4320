/*
 * Builds the footer shown under a conversation. FooterHolder caches the footer message, the
 * new-conversation button and layout, the CSAT view and the info text. It styles the button
 * background from theme colours and sends button taps through the listener chain to start a new
 * conversation. The holder is an inner class so it can read the outer context and listener.
 */
package app.chat.adminmessage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.R;
import com.helpshift.support.widget.CSATView;

import app.support.form.ConversationAdapter;
import app.support.form.FormFragment;
import app.util.NetworkUtils;

public class NewConversationFooterAdapter {

    public Context context;
    /**
     * Assigned from outside. While it is null, a button tap does nothing.
     */
    public FooterListener listener;

    public NewConversationFooterAdapter(Context context) {
        this.context = context;
    }

    public final class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CSATView.a {
        public final View footerView;
        public final TextView messageText;
        public final LinearLayout newConversationLayout;
        public final Button newConversationButton;
        public final CSATView csatView;
        public final TextView infoText;

        public FooterHolder(View itemView) {
            super(itemView);
            this.footerView = itemView;

            messageText = (TextView) itemView.findViewById(R.id.footer_message);
            newConversationLayout = (LinearLayout) itemView.findViewById(R.id.hs__new_conversation);
            newConversationButton = (Button) itemView.findViewById(R.id.hs__new_conversation_btn);
            newConversationButton.setOnClickListener(this);
            csatView = (CSATView) itemView.findViewById(R.id.csat_view_layout);
            infoText = (TextView)itemView.findViewById(R.id.hs__new_conversation_footer_reason);

            // The cast requires the button drawable resource to be a GradientDrawable.
            GradientDrawable buttonBackground = (GradientDrawable) ContextCompat
                    .getDrawable(context, R.drawable.hs__button_with_border);
            // The dp-to-pixel result is truncated by the int cast. For example, 1 dp at density
            // 2.75 gives 2.75 and becomes a 2 px stroke.
            int strokeSize = (int) NetworkUtils.dpToPixels(context, 1.0F);
            int color = NetworkUtils.getThemeColor(context, R.attr.colorAccent);
            buttonBackground.setStroke(strokeSize, color);
            int backgroundColor = NetworkUtils
                    .getThemeColor(context, R.attr.hs__footerPromptBackground);
            buttonBackground.setColor(backgroundColor);
            int padding = (int) NetworkUtils.dpToPixels(context, 4.0F);
            int vPadding = (int) NetworkUtils.dpToPixels(context, 6.0F);
            // The inset keeps 4 dp on each side and 6 dp above and below between the bordered
            // shape and the button's bounds.
            InsetDrawable drawable = new InsetDrawable(buttonBackground, padding, vPadding, padding, vPadding);

            // setBackground exists from API 16. Older versions fall back to setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                newConversationButton.setBackground(drawable);
            }else{
                newConversationButton.setBackgroundDrawable(drawable);
            }
        }

        @Override
        public void onClick(View v) {
            // Both the listener and its host are null-checked before the casts. A new conversation
            // then starts with no further condition checked here.
            if (listener != null) {
                ConversationHost host = ((ConversationAdapter) listener).listener;
                if (host != null) {
                    ((FormFragment) host).viewModel.startNewConversation();
                }
            }

        }
    }

    public interface FooterListener {
    }

}
