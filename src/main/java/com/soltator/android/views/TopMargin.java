/*
 * Empty view that reserves vertical space in proportion to its own width. The ratio comes from the
 * top_margin attribute, which loadAttributes reads in the constructors that receive attributes.
 */
package com.soltator.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class TopMargin extends View {
    public float heightRatio = 0;

    public TopMargin(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public TopMargin(Context context) {
        super(context);
    }

    public TopMargin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TopMargin,
                0, 0
        );

        try {
            heightRatio = a.getFloat(R.styleable.TopMargin_top_margin, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored; only the measured width is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For example, width 360 and ratio 0.1 give a height of 36. Without the attribute, or with
        // the context-only constructor, the ratio is 0 and the view takes no height.
        int height = (int) (width * heightRatio);
        setMeasuredDimension(width, height);
    }
}
