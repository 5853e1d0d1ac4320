/*
 * A SpannableTextView subclass that adds no behaviour of its own; setText hands the text and
 * buffer type straight to the parent class.
 */
package com.android.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizedSpannableTextView extends SpannableTextView {
    public EllipsizedSpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
