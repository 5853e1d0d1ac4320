/*
 * A vertical scroll view that setScrollingEnabled(false) can freeze. While frozen it never takes
 * touches from its children and it turns down the start of any new gesture. It scrolls normally
 * while scrollable is true, which is the default.
 */
package com.android.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public boolean scrollable = true;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isScrollable() {
        return this.scrollable;
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollable = enabled;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.scrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * Refusing ACTION_DOWN while not scrollable means no later events of that
     * gesture reach this view.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.scrollable) {
                    return super.onTouchEvent(ev);
                }
                // This branch runs only when scrollable is false, so it always returns false here.
                return this.scrollable;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
