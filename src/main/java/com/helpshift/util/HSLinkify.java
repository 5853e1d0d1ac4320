/*
 * Turns the plain links that Linkify adds into HSLinkify$4 spans, which report taps to one
 * listener.
 */
package com.helpshift.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Links in chat text whose taps go to a listener instead of opening on their own.
 */
public final class HSLinkify {
    /** Told the URL of a tapped link. */
    public interface c {
        void a(String url);
    }

    private HSLinkify() {
    }

    /** Adds the links of the given Linkify kinds (a mask) to the text; taps go to the listener. */
    public static void a(TextView textView, int mask, c listener) {
        // Linkify adds its URLSpans first; each one is then swapped for an HSLinkify$4 over the
        // same range, with the URL passed as both url and address.
        Linkify.addLinks(textView, mask);
        Spannable spannable = SpannableString.valueOf(textView.getText());
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new HSLinkify$4(span.getURL(), listener, span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Text without links is left as it was; with a null listener, the links still open the
        // default way.
        if (spans.length > 0) {
            textView.setText(spannable);
        }
    }
}
