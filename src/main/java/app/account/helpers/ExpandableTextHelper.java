/*
 * Converts user mentions between markup of the form @[type|userId|alias] and plain "@alias" text,
 * and styles them as profile links. parseMentions records each match in two lists: matches,
 * cleared and refilled per call and returned by reference, and mentions, which keeps growing
 * across calls and is re-sorted longest text first. Unwrapping (markupToText, unwrapMarkup)
 * replaces markup with "@alias" and, through parsing, registers the mention. toMarkup and
 * styleMentions only recognise text already registered that way, so a parse must come first.
 * Shared state lives on a lazily created singleton, which several methods use rather than the
 * receiver.
 */
package app.account.helpers;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.android.vivino.jsonModels.BasicUser;
import com.android.soltator.views.SpannableTextView;
import com.soltator.android.CoreApplication;
import com.soltator.android.views.R;

import app.helpers.CommonHelpers;
import app.ui.fonts.FontLoader;
import app.text.link.UserProfileSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpandableTextHelper {
    // Mentions are written as @[type|userId|alias]
    public static final Pattern MENTION_PATTERN = Pattern.compile("@\\[([0-9]+)\\|([0-9]+)\\|([^]]+)]");
    public static final String TAG = ExpandableTextHelper.class.getSimpleName();
    public static ExpandableTextHelper instance;
    /**
     * Never cleared in this class, so the same mention parsed twice appears twice; the loops below
     * just find the same text again.
     */
    public final List<Mention> mentions = new ArrayList(1);
    /**
     * Returned directly from parseMentions, so a caller's list is emptied and refilled by the next
     * parse on the same instance.
     */
    public final List<Mention> matches;

    public class Mention {
        public final int end;
        public final int start;
        public final String text;
        public final int type;
        public final long userId;

        public Mention(int start, int end, int type, long userId, String text) {
            this.start = start;
            this.end = end;
            this.type = type;
            this.userId = userId;
            this.text = text;
        }
    }

    public interface Listener {

        void onToggled(boolean selected);
    }

    public ExpandableTextHelper() {
        new TreeMap();
        this.matches = new ArrayList(1);
    }

    public static ExpandableTextHelper getInstance() {
        if (instance == null) {
            instance = new ExpandableTextHelper();
        }
        return instance;
    }

    public String toMarkup(String message) {
        if (!TextUtils.isEmpty(message)) {
            for (Mention mention : this.mentions) {
                int offset = 0;
                int searchFrom = 0;
                while (offset != -1) {
                    offset = message.indexOf(mention.text, searchFrom);
                    if (offset != -1) {
                        String withoutAt = mention.text.substring(1);
                        String wrapped = CommonHelpers.newBuilderWith("@[").append(mention.type).append("|").append(mention.userId).append("|").append(withoutAt).append("]").toString();
                        searchFrom = offset + wrapped.length();
                        message = message.replace(mention.text, wrapped);
                    }
                }
            }
        }
        return message;
    }

    /**
     * Only type-1 mentions are styled. Each occurrence gets a profile span, a semibold font, the
     * interactive colour and a white background. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
     * text typed at either edge stays outside the span.
     */
    public void styleMentions(Editable message) {
        if (message != null) {
            String contentStr = message.toString();
            for (Mention mention : this.mentions) {
                if (mention.type == 1) {
                    int offset = 0;
                    int searchFrom = 0;
                    while (offset != -1) {
                        offset = contentStr.indexOf(mention.text, searchFrom);
                        if (offset != -1) {
                            int end = offset + mention.text.length();
                            searchFrom = end;
                            message.setSpan(new UserProfileSpan(mention.userId), offset, end, 33);
                            message.setSpan(new SpannableTextView.CustomTypefaceSpan(FontLoader.loadFont(CoreApplication.instance, "fonts/WhitneySSm-Semibold-Pro.otf")), offset, end, 33);
                            message.setSpan(new ForegroundColorSpan(CoreApplication.instance.getResources().getColor(R.color.interactive_text)), offset, end, 33);
                            message.setSpan(new BackgroundColorSpan(CoreApplication.instance.getResources().getColor(android.R.color.white)), offset, end, 33);
                        }
                    }
                }
            }
        }
    }

    public List<Mention> parseMentions(String message) {
        Long userId;
        Integer type;
        this.matches.clear();
        if (!TextUtils.isEmpty(message)) {
            Matcher matcher = MENTION_PATTERN.matcher(message);
            while (matcher.find()) {
                type = null;
                userId = null;
                try {
                    type = Integer.parseInt(matcher.group(1));
                    userId = Long.parseLong(matcher.group(2));
                } catch (NumberFormatException e) {
                }
                if (!(type == null || userId == null)) {
                    Mention mention = new Mention(matcher.start(), matcher.end(), type, userId, "@" + matcher.group(3));
                    matches.add(mention);
                    mentions.add(mention);
                }
            }
            // Longest mention text first
            Collections.sort(mentions, (lhs, rhs) -> {
                int rhsLength = rhs.text != null ? rhs.text.length() : 0;
                return Integer.compare(rhsLength, lhs.text != null ? lhs.text.length() : 0);
            });
        }
        return this.matches;
    }

    public void linkifyMentions(TextView contentTextView, boolean keepStyle) {
        if (contentTextView.getEditableText() != null) {
            unwrapMarkup(contentTextView.getEditableText());
            if (keepStyle) {
                styleMentions(contentTextView.getEditableText());
            }
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }
        Log.w(TAG, "No editable text available...");
    }

    /**
     * Replaces matches from last to first so earlier offsets stay valid while each markup shrinks.
     * For "@[1|42|ann] @[1|7|bo]" the second span is rewritten first, leaving the first's 0..11
     * range untouched.
     */
    public String markupToText(String message) {
        if (!TextUtils.isEmpty(message)) {
            List<Mention> parsed = getInstance().parseMentions(message);
            if (!parsed.isEmpty()) {
                StringBuilder newMessage = new StringBuilder(message);
                Collections.reverse(parsed);
                for (int i = 0; i < parsed.size(); i++) {
                    Mention item = parsed.get(i);
                    newMessage.replace(item.start, item.end, item.text);
                }
                message = newMessage.toString();
            }
        }
        return message;
    }

    /**
     * A null maxLength means no limit. The check counts only stringToInsert, not the up to two
     * spaces added around it. A space is put before the text when the preceding character is not
     * whitespace, and after it when the last inserted character is not. Any exception from moving
     * the cursor is ignored.
     */
    public void insertTextLimited(EditText editText, Integer maxLength, String stringToInsert, boolean addSpace) {
        if (maxLength == null || editText.length() + stringToInsert.length() <= maxLength.intValue()) {
            int currentPos = editText.getSelectionStart();
            if (addSpace && currentPos > 0 && !Character.isSpaceChar(editText.getText().charAt(currentPos - 1))) {
                editText.getText().insert(currentPos, " ");
                currentPos++;
            }
            editText.getText().insert(currentPos, stringToInsert);
            int newPos = currentPos + stringToInsert.length();
            char charAt = editText.getText().charAt(newPos - 1);
            if (addSpace && !Character.isSpaceChar(charAt)) {
                editText.getText().insert(newPos, " ");
                newPos++;
            }
            try {
                editText.setSelection(newPos);
            } catch (Exception e) {
            }
        }
    }

    public void insertUserMention(EditText editText, BasicUser user) {
        Editable content = editText.getText();
        Spannable spannable = editText.getText();
        int endPos = editText.getSelectionStart();
        try {
            String textToPosition = spannable.subSequence(0, endPos).toString();
            int atPos = textToPosition.lastIndexOf("@");
            if (atPos != -1) {
                String textStartingWithPossibleMention = textToPosition.substring(atPos, endPos);
                String[] words = textStartingWithPossibleMention.split("\\s+");
                if (words.length <= 3) {
                    content.replace(atPos, endPos, "@[1|" + user.id + "|" + user.alias + "]");
                }
            }
        } catch (Exception e) {
        }
        ExpandableTextHelper helper = getInstance();
        helper.unwrapMarkup(content);
        helper.styleMentions(content);
    }

    /**
     * Strips every foreground-colour, custom-typeface and profile span in the text, whatever added
     * them. Background-colour spans are left in place.
     */
    public void removeMentionSpans(Editable text) {
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            if ((span instanceof ForegroundColorSpan) || (span instanceof SpannableTextView.CustomTypefaceSpan) || (span instanceof UserProfileSpan)) {
                text.removeSpan(span);
            }
        }
    }

    /**
     * Same last-to-first replacement as markupToText, applied to an Editable so existing spans
     * outside the replaced ranges remain.
     */
    public final void unwrapMarkup(Editable editable) {
        List<Mention> parsed = getInstance().parseMentions(editable.toString());
        if (!parsed.isEmpty()) {
            Collections.reverse(parsed);
            for (int i = 0; i < parsed.size(); i++) {
                Mention mention = parsed.get(i);
                editable.replace(mention.start, mention.end, mention.text);
            }
        }
    }
}
