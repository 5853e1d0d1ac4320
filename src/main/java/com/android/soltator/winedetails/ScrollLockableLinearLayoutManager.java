/*
 * A vertical, non-reversed LinearLayoutManager whose vertical scrolling can be switched off
 * through scrollEnabled. It reports no support for predictive item animations. Exceptions thrown
 * while attaching child views are caught and dropped.
 */
package com.android.soltator.winedetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollLockableLinearLayoutManager extends LinearLayoutManager {

        public ScrollLockableLinearLayoutManager( Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
        }

        /**
         * The attribute constructor ignores attrs and style values and always builds a vertical,
         * non-reversed layout.
         */
        public ScrollLockableLinearLayoutManager(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
            super(context, LinearLayoutManager.VERTICAL, false);
        }
        @Override
        public boolean supportsPredictiveItemAnimations(){
            // Returning false means RecyclerView does not run the extra pre-layout pass used for
            // predictive animations.
            return false;
        }

    /**
     * While false, canScrollVertically reports false, so the list does not scroll vertically.
     */
    public boolean scrollEnabled = true;

    @Override
    public boolean canScrollVertically() {
        // Scrolling requires both the flag and the base vertical orientation.
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    // Failures while attaching child views are ignored
    @Override
    public void addView(View view) {
        try {
            // Index -1 appends the view after the existing children.
            addView(view, -1);
        }catch (Exception e){}

    }

    @Override
    public void addView(View view, int i) {
        try {
            super.addView(view, i);
        }catch (Exception e){}
    }
    }
