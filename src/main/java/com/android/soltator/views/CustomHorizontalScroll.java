/*
 * A horizontal scroll view whose touch handling can be switched off, and which reports every
 * scroll change to one registered handler. The handler receives the current scroll X, the position
 * string given when it was registered, and the view itself. Touch stays off until
 * setDisableStatus(false) is called, because mIsDisable starts true.
 */
package com.android.soltator.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScroll extends HorizontalScrollView {
    public static final int SHADOW_WIDTH = 35;
    public Rect mBounds;
    public GradientDrawable mDrawableLeft;
    public GradientDrawable mDrawableRight;
    public boolean mIsDisable = true;
    public ScrollChangeHandler Slistener;
    public String pos;
    public boolean userScrolled = false;

    public interface ScrollChangeHandler {
        void getScrollValues(int i, String str, CustomHorizontalScroll customHorizontalScroll);
    }

    public CustomHorizontalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);

        mBounds = new Rect();
    }

    public ScrollChangeHandler getScrollData() {
        return this.Slistener;
    }

    /**
     * When disabled, this view neither takes touches from its children nor scrolls on its own
     * touches, so user dragging has no effect.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.mIsDisable ? false : super.onInterceptTouchEvent(event);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        return this.mIsDisable ? false : super.onTouchEvent(ev);
    }

    public void setDisableStatus(boolean val) {
        this.mIsDisable = val;
    }

    public void setOnScrollListener(ScrollChangeHandler l, String posID) {
        this.Slistener = l;
        this.pos = posID;
    }

    /**
     * The handler is given getScrollX() instead of l, and it is called before the superclass
     * handles the change.
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (this.Slistener != null) {
            this.Slistener.getScrollValues(getScrollX(), this.pos, this);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
