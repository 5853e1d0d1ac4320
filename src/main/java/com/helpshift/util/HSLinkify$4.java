/*
 * Replaces a plain URLSpan so that a tap can be handed to code instead of opening the link.
 */
package com.helpshift.util;

import android.view.View;
import android.text.style.URLSpan;

/**
 * A link in chat text: a tap tells the listener the link's address (opening it itself when there
 * is no listener).
 */
public class HSLinkify$4 extends URLSpan {
    public final HSLinkify.c listener;
    public final String address;

    public HSLinkify$4(String url, HSLinkify.c listener, String address) {
        super(url);
        this.listener = listener;
        this.address = address;
    }

    @Override
    public void onClick(View widget) {
        // With a listener, the default open in super.onClick is skipped entirely; the listener
        // gets address, which HSLinkify sets equal to the span's URL.
        if (listener != null) {
            listener.a(address);
        } else {
            super.onClick(widget);
        }
    }
}
