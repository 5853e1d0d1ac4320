/*
 * A LinearLayout that only stores the listener it is given; the listener's interface declares no
 * methods.
 */
package com.helpshift.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The customer-survey area in the chat list's footer; the footer shows or hides it and hands it
 * the listener the survey reports to.
 */
public class CSATView extends LinearLayout {
    /**
     * Null until setCSATListener is called.
     */
    public a listener;

    public CSATView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCSATListener(a listener) {
        this.listener = listener;
    }

    /** Who the survey reports to (the footer's holder). */
    public interface a {
    }
}
