/*
 * Base class for chat message renderers. Each subclass creates and binds view holders for one
 * message type M and reuses the helpers here for bubble backgrounds, link spans, HTML flattening,
 * date visibility, left margins, accessibility text and dimmed styling. Every helper reads the
 * shared context field, so an adapter needs a live Context from construction on. listener is
 * assigned from outside after construction, and click handlers built with the adapter read it at
 * tap time.
 */
package app.chat.adminmessage;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.R;
import com.helpshift.util.HSLinkify;
import com.helpshift.util.HSLinkify$4;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.chat.message.ChatMessage;
import app.chat.message.DividerState;
import app.util.FileUtils;
import app.util.NetworkUtils;

public abstract class BaseMessageAdapter<VH extends RecyclerView.ViewHolder, M extends ChatMessage> {

    public interface MessageListener {
    }

    public Context context;
    /**
     * Stays null until a caller assigns it. Handlers such as ReviewRequestClickListener check it
     * for null and then cast it to ConversationAdapter.
     */
    public MessageListener listener;

    public BaseMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Instantiates a {@code VH} instance, using the provided parent. If necessary, a view can be inflated from `parent.getContext()`
     */
    public abstract VH createViewHolder(ViewGroup parent);

    /**
     * Fill in the provided {@code ViewHolder}, using the provided {@code item} data
     */
    public abstract void bindItem(VH viewHolder, M item);

    public void applyAdminBubble(View view, DividerState ds) {
        // The bubble drawable depends on the grouped flag, and the tint always comes from the
        // admin background colour attribute.
        int bubble = ds.grouped ? R.drawable.hs__chat_bubble_rounded : R.drawable.hs__chat_bubble_admin;
        NetworkUtils.applyTintedBackground(context, view, bubble, R.attr.hs__chatBubbleAdminBackgroundColor);
    }

    public void applyUserBubble(View view, DividerState ds) {
        // Same choice as the admin bubble, but with the user bubble drawable and the user colour
        // attribute.
        int bubble = ds.grouped ? R.drawable.hs__chat_bubble_rounded : R.drawable.hs__chat_bubble_user;
        NetworkUtils.applyTintedBackground(context, view, bubble, R.attr.hs__chatBubbleUserBackgroundColor);
    }

    /**
     * Runs HSLinkify.a on the view first. It then scans the resulting text with a URL pattern and
     * puts a clickable span on each match that reports to linkListener. The text and movement
     * method change only when at least one match is found.
     */
    public void linkifyText(TextView textView, HSLinkify.c linkListener) {
        HSLinkify.a(textView, 14, linkListener);
        // The pattern is compiled on first use and cached in a static field, so all adapters share
        // one compiled instance.
        if (NetworkUtils.urlPattern == null) {
            // A match is a run of characters without spaces, newlines or opening brackets, then
            // "://", then dot-separated segments without spaces, newlines or closing brackets. A
            // dot must be followed by at least one more character, so a sentence-ending period
            // after a URL is left out of the match.
            NetworkUtils.urlPattern = Pattern.compile("[^\\p{Z}\\n\\p{Ps}]+://[^\\p{Z}\\n\\p{Pe}.]+(\\.[^\\p{Z}\\n\\p{Pe}.]+)*");
        }
        Pattern urlPattern = NetworkUtils.urlPattern;
        Spannable spannable = SpannableString.valueOf(textView.getText());
        Matcher matcher = urlPattern.matcher(spannable);
        boolean hasLinks = false;
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String url = matcher.group(0);
            String[] prefixes = {""};
            boolean hasPrefix = false;
            for (int i = 0; i < prefixes.length; i++) {
                if (url.regionMatches(true, 0, prefixes[i], 0, prefixes[i].length())) {
                    // Normalize the case of a matching prefix
                    if (!url.regionMatches(false, 0, prefixes[i], 0, prefixes[i].length())) {
                        url = prefixes[i] + url.substring(prefixes[i].length());
                    }
                    hasPrefix = true;
                    break;
                }
            }
            if (!hasPrefix) {
                url = prefixes[0] + url;
            }
            // The span covers exactly the matched range. With exclusive flags it does not grow to
            // take in text inserted at its edges.
            spannable.setSpan(new HSLinkify$4(url, linkListener, url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasLinks = true;
        }
        if (hasLinks) {
            textView.setText(spannable);
            MovementMethod movementMethod = textView.getMovementMethod();
            // Clickable spans receive taps only through a LinkMovementMethod. One is installed
            // only if none is set yet and the view allows clickable links.
            if ((movementMethod == null || !(movementMethod instanceof LinkMovementMethod)) && textView.getLinksClickable()) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    public String htmlToText(String richText) {
        // Html.fromHtml treats raw newlines as whitespace, so they become <br/> first to keep the
        // line breaks. For example "a\nb" becomes "a<br/>b" and comes back as "a\nb".
        richText = richText.replace("\n", "<br/>");
        // toString flattens the parsed HTML to plain characters, so bold, links and other spans
        // are dropped.
        return Html.fromHtml(richText).toString();
    }

    public String appendNonBreakingSpace(String string) {
        // Appends U+00A0, a space that line wrapping will not break at.
        return string + "\u00A0";
    }

    /**
     * Writes the text, then shows the view only when the divider state asks for a date.
     */
    public void setTextWithAdminStyle(TextView textView, DividerState dividerState, String text) {
        textView.setText(text);
        setVisible(textView, dividerState.showDate);
    }

    public void setTextWithBubbleStyle(TextView textView, DividerState dividerState, String text) {
        textView.setText(text);
        setVisible(textView, dividerState.showDate);
    }

    /**
     * Sets the left margin to the configured ratio times the screen width times 0.2. With a 1080
     * px screen and a ratio of 1.0 that is 216 px. The top, right and bottom margins stay as they
     * were. The params must be MarginLayoutParams or the cast throws.
     */
    public void setScreenRatioMargin(ViewGroup.LayoutParams params) {
        ViewGroup.MarginLayoutParams marginParams =
                (ViewGroup.MarginLayoutParams) params;
        float totalScreenWidth = context.getResources().getDisplayMetrics().widthPixels;

        TypedValue outValue = new TypedValue();
        // resolveRefs is true, so a reference in the dimension resource is followed down to the
        // float value that getFloat reads.
        context.getResources().getValue(R.dimen.hs__screen_to_conversation_view_ratio, outValue, true);

        float widthRatio = outValue.getFloat();
        int marginLeft = (int) (widthRatio * totalScreenWidth * 0.2F);
        marginParams.setMargins(marginLeft, marginParams.topMargin,
                marginParams.rightMargin, marginParams.bottomMargin);
    }

    public void setVisible(View view, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
    }

    /**
     * Generates a sensible description of the message and its sender, to be used by accessibility features such as Talkback.
     */
    public String describeForAccessibility(ChatMessage message) {
        String agentName = message.getSenderName();
        String messageText = message.getMessageText();
        // With no sender name, the generic agent string gets only the text. Otherwise the
        // name-bearing string gets both the name and the text.
        if (FileUtils.isEmpty(agentName)) {
            return context.getString(R.string.hs__agent_message_voice_over, messageText);
        } else {
            return context.getString(R.string.hs__agent_message_with_name_voice_over, agentName, messageText);
        }
    }

    public void styleAsDimmed(TextView textView) {
        // Italic is added on top of the current typeface, so the font family is kept.
        textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
        textView.setAlpha(0.55f);
    }
}
