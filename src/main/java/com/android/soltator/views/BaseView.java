/*
 * Subclasses supply only their content size. Padding is added here, and the parent's measure spec
 * decides the final size.
 */
package com.android.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that measures itself from the size its subclass wants, within the parent's limits.
 */
public abstract class BaseView extends View {

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getDesiredWidth();

    public abstract int getDesiredHeight();

    public void onViewMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is added before resolving. With a desired width of 100 and 8 px padding on each
        // side, the wish is 116: an EXACTLY 200 spec turns it into 200, an AT_MOST 100 spec into
        // 100, and an UNSPECIFIED spec leaves it at 116.
        setMeasuredDimension(resolveSize(getDesiredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(getDesiredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Delegates so that a subclass can replace the sizing rule by overriding onViewMeasure.
        onViewMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
